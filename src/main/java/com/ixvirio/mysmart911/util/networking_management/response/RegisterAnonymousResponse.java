/*
 * Carries an anonymousUser flag and two map-view URLs, read from the keys viewMapContentUrl and
 * viewMapV2Url, together with whatever GenericResponse declares.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterAnonymousResponse extends GenericResponse {

    /**
     * Boxed Boolean, so an absent key leaves null; unlike the reminder classes, the getter applies
     * no default, so unboxing it can throw.
     */
    @Expose
    @SerializedName("anonymousUser")
    private Boolean mAnonymousUser;
    @Expose
    @SerializedName("viewMapContentUrl")
    private String mViewMapContentUrl;
    /**
     * The Java name drops the V2 of the JSON key "viewMapV2Url"; search response bodies by the
     * serialized name.
     */
    @Expose
    @SerializedName("viewMapV2Url")
    private String mViewMapUrl;


    public Boolean getAnonymousUser() {
        return mAnonymousUser;
    }

    public String getViewMapContentUrl() {
        return mViewMapContentUrl;
    }

    public String getViewMapUrl() {
        return mViewMapUrl;
    }

    public void setAnonymousUser(Boolean anonymousUser) {
        mAnonymousUser = anonymousUser;
    }

    public void setViewMapContentUrl(String viewMapContentUrl) {
        mViewMapContentUrl = viewMapContentUrl;
    }

    public void setViewMapUrl(String viewMapUrl) {
        mViewMapUrl = viewMapUrl;
    }
}
