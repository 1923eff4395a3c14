/*
 * Gson body for adding one person, filled through the four setters and sent under the
 * @SerializedName keys. There are no getters. A field that is never set stays null, and Gson
 * leaves null fields out by default.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPersonRequest {

    @SerializedName("firstName")
    @Expose
    private String mFirstName;

    @SerializedName("lastName")
    @Expose
    private String mLastName;

    @SerializedName("email")
    @Expose
    private String mEmail;

    /**
     * The date of birth is sent exactly as the caller passed it, because no format is checked
     * here.
     */
    @SerializedName("dob")
    @Expose
    private String mDateOfBirth;

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setDateOfBirth(String dateOfBirth) {
        mDateOfBirth = dateOfBirth;
    }
}
