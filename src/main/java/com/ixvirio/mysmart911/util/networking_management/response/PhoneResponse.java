/*
 * Holds one phone entry as Gson reads it: uuid, address, number, the "userBy" string and mobile
 * and confirmed flags. The two Boolean getters map null to false. The String getters return raw
 * values that may be null.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneResponse {

    @Expose
    @SerializedName("uuid")
    private String mUuid;

    @Expose
    @SerializedName("address")
    private String mAddress;

    @Expose
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @Expose
    @SerializedName("mobile")
    private Boolean mMobile;

    /**
     * Kept as the raw string from "userBy", with no parsing.
     */
    @Expose
    @SerializedName("userBy")
    private String mUserBy;

    @Expose
    @SerializedName("confirmed")
    private Boolean mConfirmed;


    public String getAddress() {
        return mAddress;
    }

    /**
     * A missing "confirmed" becomes false, so callers see unconfirmed and unknown the same way.
     */
    public Boolean getConfirmed() {
        return mConfirmed != null ? mConfirmed : false;
    }

    /**
     * A missing "mobile" becomes false, the same as an explicit false.
     */
    public Boolean getMobile() {
        return mMobile != null ? mMobile : false;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getUserBy() {
        return mUserBy;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setConfirmed(Boolean confirmed) {
        mConfirmed = confirmed;
    }

    public void setMobile(Boolean mobile) {
        mMobile = mobile;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setUserBy(String userBy) {
        mUserBy = userBy;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }
}
