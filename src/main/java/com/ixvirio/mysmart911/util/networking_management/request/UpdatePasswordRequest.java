/*
 * Holds the username together with the old and new passwords, which Gson writes as username,
 * oldPass and newPass. There is only the implicit no-argument constructor, so all three values are
 * filled through setters. Any value left unset stays null, and Gson leaves null fields out by
 * default.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePasswordRequest {
    @SerializedName("newPass")
    @Expose
    private String mNewPassword;

    @SerializedName("oldPass")
    @Expose
    private String mOldPassword;

    @SerializedName("username")
    @Expose
    private String mUsername;

    public String getNewPassword() {
        return mNewPassword;
    }

    public String getOldPassword() {
        return mOldPassword;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setNewPassword(String newPassword) {
        mNewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        mOldPassword = oldPassword;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
