/*
 * Gson body holding only the password under "password"; it stays null until setPassword is called.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinRecoveryRequest {

    @SerializedName("password")
    @Expose
    private String mPassword;

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
