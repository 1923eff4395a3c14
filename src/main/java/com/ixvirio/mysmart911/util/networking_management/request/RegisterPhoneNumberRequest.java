/*
 * Collects nine strings describing the app, device and phone number that Gson serializes as one
 * flat JSON object. The same class is nested by both RegisterPhoneNumberRequestObject and
 * RegisterAnonymousObjectRequest under different keys, so a field added here appears in both
 * bodies. Fields are filled through setters, and any left null is omitted under Gson's default.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request Object to be used as body of request.
 */
public class RegisterPhoneNumberRequest {

    /**
     * Each JSON key is the field name without its m prefix, e.g. mAppVersionNumber becomes
     * "appVersionNumber"; renaming a field leaves the JSON unchanged, while editing an annotation
     * changes it for both wrappers.
     */
    @SerializedName("appId")
    @Expose
    private String mAppId;

    @SerializedName("appVersionNumber")
    @Expose
    private String mAppVersionNumber;

    @SerializedName("carrier")
    @Expose
    private String mCarrier;

    @SerializedName("deviceToken")
    @Expose
    private String mDeviceToken;

    @SerializedName("language")
    @Expose
    private String mLanguage;

    @SerializedName("osType")
    @Expose
    private String mOsType;

    @SerializedName("osVersion")
    @Expose
    private String mOsVersion;

    @SerializedName("phoneNumber")
    @Expose
    private String mPhoneNumber;

    /**
     * The timezone is sent as a plain string; this class applies no format or conversion to it.
     */
    @SerializedName("timezone")
    @Expose
    private String mTimezone;

    /**
     * Getters return fields as stored, with no defaults, so any of them may be null.
     */
    public String getAppId() {
        return mAppId;
    }

    public String getAppVersionNumber() {
        return mAppVersionNumber;
    }

    public String getCarrier() {
        return mCarrier;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getOsType() {
        return mOsType;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        mAppVersionNumber = appVersionNumber;
    }

    public void setCarrier(String carrier) {
        mCarrier = carrier;
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setOsType(String osType) {
        mOsType = osType;
    }

    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setTimezone(String timezone) {
        mTimezone = timezone;
    }
}
