/*
 * Wraps a ProfileReminder under the "profileReminders" key, so serializing this object yields
 * {"profileReminders": {...}} with the emails and phones lists nested inside.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileReminderObject {

    @Expose
    @SerializedName("profileReminders")
    private ProfileReminder mUpdateReminder;

    /**
     * With a null argument, Gson's default settings omit the "profileReminders" key entirely when
     * serializing.
     */
    public ProfileReminderObject(ProfileReminder updateReminder) {
        mUpdateReminder = updateReminder;
    }

    public ProfileReminder getUpdateReminder() {
        return mUpdateReminder;
    }

    public void setUpdateReminder(ProfileReminder updateReminder) {
        mUpdateReminder = updateReminder;
    }

}
