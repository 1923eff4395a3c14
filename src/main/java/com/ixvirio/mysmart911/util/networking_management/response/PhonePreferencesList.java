/*
 * Holds one phone's alert settings as read by Gson: an id, a number and three flags. Accessors
 * store and return them unchanged.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhonePreferencesList implements Serializable {
    /**
     * The three flags are primitives, so a missing key leaves false and their getters never return
     * null.
     */
    @Expose
    @SerializedName("enabledForAlert")
    private boolean enabledForAlert;

    @Expose
    @SerializedName("mobile")
    private boolean mobile;

    /**
     * Boxed, so it is null when "phoneId" is absent and must be checked before unboxing.
     */
    @Expose
    @SerializedName("phoneId")
    private Integer phoneId;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("stopSMSAlert")
    private boolean stopSMSAlert;

    public boolean getEnabledForAlert() {
        return enabledForAlert;
    }

    public boolean getMobile() {
        return mobile;
    }

    public Integer getPhoneId() {
        return phoneId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * False unless the JSON or setStopSMSAlert set it to true.
     */
    public boolean getStopSMSAlert() {
        return stopSMSAlert;
    }

    public void setEnabledForAlert(boolean enabledForAlert) {
        this.enabledForAlert = enabledForAlert;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public void setPhoneId(Integer phoneId) {
        this.phoneId = phoneId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStopSMSAlert(boolean stopSMSAlert) {
        this.stopSMSAlert = stopSMSAlert;
    }
}
