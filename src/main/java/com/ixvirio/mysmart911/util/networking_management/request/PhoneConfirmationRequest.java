/*
 * Holds the four strings Gson sends to confirm a phone number: app id, confirmation code, device
 * token and phone number. All are plain nullable Strings with setters and no checks, so a
 * confirmation code such as "0042" keeps its leading zeros.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneConfirmationRequest {

    /**
     * Unlike the other fields this one has no m prefix, so its setter must assign through
     * this.appId to avoid writing only to the parameter.
     */
    @SerializedName("appId")
    @Expose
    private String appId;

    @SerializedName("confirmCode")
    @Expose
    private String mConfirmCode;

    @SerializedName("deviceToken")
    @Expose
    private String mDeviceToken;

    @SerializedName("phoneNumber")
    @Expose
    private String mPhoneNumber;

    public String getAppId() {
        return appId;
    }

    public String getConfirmCode() {
        return mConfirmCode;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConfirmCode(String confirmCode) {
        mConfirmCode = confirmCode;
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }
}
