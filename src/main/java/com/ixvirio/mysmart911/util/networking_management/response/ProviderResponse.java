/*
 * Describes one entry of a safety profile's "preferredProviders" array by an id, a provider name
 * and a preferredBy value, all held as strings.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderResponse {
    /**
     * The id is a String, so ids must be compared with equals rather than ==, and an absent key
     * leaves it null.
     */
    @Expose
    @SerializedName("id")
    private String mId;
    @Expose
    @SerializedName("preferredBy")
    private String mPreferredBy;
    @Expose
    @SerializedName("providerName")
    private String mProviderName;

    public String getId() {
        return mId;
    }

    public String getPreferredBy() {
        return mPreferredBy;
    }

    public String getProviderName() {
        return mProviderName;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setPreferredBy(String preferredBy) {
        mPreferredBy = preferredBy;
    }

    public void setProviderName(String providerName) {
        mProviderName = providerName;
    }

}
