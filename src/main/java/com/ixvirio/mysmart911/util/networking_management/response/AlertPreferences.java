/*
 * Wraps the nested alert-settings object and offers null-safe shortcuts into it, so callers can
 * ask for the account preferences, the message or the success state without first checking whether
 * the nested object was present.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertPreferences {

    @Expose
    @SerializedName("mySmart911AlertSettings")
    private MySmart911AlertSettings mySmart911AlertSettings;

    public AccountAlertPreferences getAccountAlertPreferences() {
        return mySmart911AlertSettings != null ? mySmart911AlertSettings.getAccountAlertPreferences() : null;
    }

    public String getMessage() {
        // Without the nested object this reports "Not Available" instead of null, while
        // getAccountAlertPreferences gives null and isSuccess gives false.
        return mySmart911AlertSettings != null ? mySmart911AlertSettings.getMessage() : "Not Available";
    }

    public MySmart911AlertSettings getMySmart911AlertSettings() {
        return mySmart911AlertSettings;
    }

    public boolean isSuccess() {
        return mySmart911AlertSettings != null && mySmart911AlertSettings.isSuccess();
    }

    public void setMySmart911AlertSettings(MySmart911AlertSettings mySmart911AlertSettings) {
        this.mySmart911AlertSettings = mySmart911AlertSettings;
    }

    @Override
    public String toString() {
        return "AlertPreferences{" +
                "mySmart911AlertSettings=" + mySmart911AlertSettings +
                '}';
    }
}
