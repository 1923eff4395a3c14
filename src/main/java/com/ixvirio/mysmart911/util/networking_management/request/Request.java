package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account removal: the account's user name, its password and the reason given.
 */
public class Request {

    @SerializedName("username")
    @Expose
    private String mUsername;

    @SerializedName("password")
    @Expose
    private String mPassword;

    @SerializedName("reason")
    @Expose
    private String mReason;

    public Request(String username, String password, String reason) {
        mUsername = username;
        mPassword = password;
        mReason = reason;
    }
}
