/*
 * Gson body for creating an account, filled through its setters. Only the user id and the password
 * have getters, so those two are the only values a caller can read back from the request after
 * building it.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateAccountRequest {

    @SerializedName("firstName")
    @Expose
    private String mFirstName;

    @SerializedName("lastName")
    @Expose
    private String mLastName;

    @SerializedName("email")
    @Expose
    private String mEmail;

    @SerializedName("userId")
    @Expose
    private String mUserId;

    @SerializedName("password")
    @Expose
    private String mPassword;

    /**
     * This is a primitive, unlike the String fields that stay null when unset. If setAcceptTNC is
     * never called, the body still carries "acceptTNC": false.
     */
    @SerializedName("acceptTNC")
    @Expose
    private boolean mAcceptTNC;

    public String getUserId() {
        return mUserId;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setAcceptTNC(boolean acceptTNC) {
        mAcceptTNC = acceptTNC;
    }
}
