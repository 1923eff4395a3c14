/*
 * Holds the sign-in fields that Gson writes as appVersionNumber, osVersion, password and username.
 * There is only the implicit no-argument constructor, so callers fill the object through the
 * setters and then nest it in SignInObjectRequest.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInRequest {
    /**
     * A field left unset stays null, and Gson by default omits null fields unless serializeNulls
     * is enabled, so an unset value is simply absent from the JSON.
     */
    @SerializedName("appVersionNumber")
    @Expose
    private String mAppVersionNumber;

    @SerializedName("osVersion")
    @Expose
    private String mOsVersion;

    @SerializedName("password")
    @Expose
    private String mPassword;

    @SerializedName("username")
    @Expose
    private String mUsername;

    public String getAppVersionNumber() {
        return mAppVersionNumber;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        mAppVersionNumber = appVersionNumber;
    }

    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
