/*
 * Carries the two map URLs returned at launch, read from the same viewMapContentUrl and
 * viewMapV2Url keys that AccountResponse uses, plus members inherited from GenericResponse.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnonymousAppLaunchResponse extends GenericResponse {

    @Expose
    @SerializedName("viewMapContentUrl")
    private String mViewMapContentUrl;

    /**
     * The field name omits the V2 of its JSON key.
     */
    @Expose
    @SerializedName("viewMapV2Url")
    private String mViewMapUrl;

    public String getViewMapContentUrl() {
        return mViewMapContentUrl;
    }

    public String getViewMapUrl() {
        return mViewMapUrl;
    }

    public void setViewMapContentUrl(String viewMapContentUrl) {
        mViewMapContentUrl = viewMapContentUrl;
    }

    public void setViewMapUrl(String viewMapUrl) {
        mViewMapUrl = viewMapUrl;
    }
}
