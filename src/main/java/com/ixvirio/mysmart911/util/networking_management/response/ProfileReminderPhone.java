/*
 * Pairs one phone number with a flag for whether it should get an update reminder; the
 * two-argument constructor lets app code build entries directly for sending.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileReminderPhone {

    @Expose
    @SerializedName("phone")
    private String mPhone;
    @Expose
    @SerializedName("updateReminder")
    private Boolean mUpdateReminder;

    public ProfileReminderPhone(String phone, Boolean doRemind) {
        mPhone = phone;
        mUpdateReminder = doRemind;
    }

    public String getPhone() {
        return mPhone;
    }

    /**
     * A null flag, from an absent JSON key or a null constructor argument, reads as false, so
     * callers can unbox the result without a null check.
     */
    public Boolean getUpdateReminder() {
        return mUpdateReminder == null ? false : mUpdateReminder;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setUpdateReminder(Boolean updateReminder) {
        mUpdateReminder = updateReminder;
    }

}
