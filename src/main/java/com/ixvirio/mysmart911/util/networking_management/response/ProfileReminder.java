/*
 * Carries the email and phone entries of a profile reminder, mapped from the "emails" and "phones"
 * JSON arrays, in addition to whatever GenericResponse declares.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileReminder  extends GenericResponse {

    /**
     * Either list is null, not empty, when its key is absent, so callers iterating it need a null
     * check.
     */
    @Expose
    @SerializedName("emails")
    private List<ProfileReminderEmail> mEmails;
    @Expose
    @SerializedName("phones")
    private List<ProfileReminderPhone> mPhones;

    public List<ProfileReminderEmail> getEmails() {
        return mEmails;
    }

    public List<ProfileReminderPhone> getPhones() {
        return mPhones;
    }

    public void setEmails(List<ProfileReminderEmail> emails) {
        mEmails = emails;
    }

    public void setPhones(List<ProfileReminderPhone> phones) {
        mPhones = phones;
    }

}
