/*
 * Holds the two strings Gson sends for an invite, mapped to the keys "personUuid" and
 * "phoneNumber". Both start null and are filled through setters; no format check is made on either
 * value here.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitePersonRequest {

    @SerializedName("personUuid")
    @Expose
    private String mPersonUuid;

    @SerializedName("phoneNumber")
    @Expose
    private String mPhoneNumber;

    public String getPersonUuid() {
        return mPersonUuid;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPersonUuid(String personUuid) {
        mPersonUuid = personUuid;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }
}
