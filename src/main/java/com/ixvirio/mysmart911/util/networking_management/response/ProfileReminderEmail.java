/*
 * Pairs one email address with a flag for whether it should get an update reminder; the
 * two-argument constructor lets app code build entries directly for sending.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileReminderEmail {

    @Expose
    @SerializedName("email")
    private String mEmail;
    @Expose
    @SerializedName("updateReminder")
    private Boolean mUpdateReminder;

    public ProfileReminderEmail(String email, Boolean doRemind) {
        mEmail = email;
        mUpdateReminder = doRemind;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * A null flag, from an absent JSON key or a null constructor argument, reads as false, so
     * callers can unbox the result without a null check.
     */
    public Boolean getUpdateReminder() {
        return mUpdateReminder == null ? false : mUpdateReminder;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setUpdateReminder(Boolean updateReminder) {
        mUpdateReminder = updateReminder;
    }

}
