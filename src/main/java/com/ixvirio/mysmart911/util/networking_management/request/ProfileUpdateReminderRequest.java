/*
 * Holds one updateReminder flag for Gson to serialize.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUpdateReminderRequest {

    @SerializedName("updateReminder")
    @Expose
    private Boolean mUpdateReminder;

    /**
     * Callers see false for a flag never set, but Gson serializes the field itself, so null is
     * still omitted from the JSON.
     */
    public Boolean getUpdateReminder() {
        return mUpdateReminder == null ? false : mUpdateReminder;
    }

    public void setUpdateReminder(Boolean updateReminder) {
        mUpdateReminder = updateReminder;
    }
}
