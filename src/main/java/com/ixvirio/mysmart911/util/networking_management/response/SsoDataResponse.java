/*
 * Adds a single URL, read from the JSON key "ssoURL", to whatever GenericResponse declares.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SsoDataResponse extends GenericResponse {

    @Expose
    @SerializedName("ssoURL")
    private String mSsoUrl;

    public String getSsoUrl() {
        return mSsoUrl;
    }

    public void setSsoUrl(String ssoUrl) {
        mSsoUrl = ssoUrl;
    }

}
