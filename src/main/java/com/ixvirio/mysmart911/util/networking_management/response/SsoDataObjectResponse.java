/*
 * Wraps an SsoDataResponse under the "ssoData" key; getSsoData returns null when the body lacks
 * that key.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SsoDataObjectResponse {
    @Expose
    @SerializedName("ssoData")
    private SsoDataResponse mSsoData;

    public SsoDataResponse getSsoData() {
        return mSsoData;
    }

    public void setSsoData(SsoDataResponse ssoData) {
        mSsoData = ssoData;
    }
}
