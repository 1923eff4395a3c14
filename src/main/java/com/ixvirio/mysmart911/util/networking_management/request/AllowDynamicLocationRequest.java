/*
 * Carries four settings that Gson serializes: a dynamic location flag, a weather alert opt-in
 * flag, and a notification radius with its units string. The fields use boxed Boolean and Double
 * so each can be null, and Gson by default leaves null fields out of the JSON.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllowDynamicLocationRequest {

    @SerializedName("dynLocation")
    @Expose
    private Boolean mDynamicLocation;

    @SerializedName("notificationRadius")
    @Expose
    private Double mNotificationRadius;

    @SerializedName("notificationUnits")
    @Expose
    private String mNotificationUnits;

    @SerializedName("weatherAlertOptIn")
    @Expose
    private Boolean mWeatherAlertOptIn;

    /**
     * Reads null as false, so callers always get a non-null Boolean; Gson reads the field, not
     * this getter, so a flag that was never set is still left out of the body rather than sent as
     * false.
     */
    public Boolean getDynamicLocation() {
        return mDynamicLocation != null ? mDynamicLocation : false;
    }

    /**
     * May return null; unboxing it into a double without a check throws NullPointerException.
     */
    public Double getNotificationRadius() {
        return mNotificationRadius;
    }

    public String getNotificationUnits() {
        return mNotificationUnits;
    }

    public Boolean getWeatherAlertOptIn() {
        return mWeatherAlertOptIn;
    }

    public void setDynamicLocation(Boolean dynamicLocation) {
        mDynamicLocation = dynamicLocation;
    }

    public void setNotificationRadius(Double notificationRadius) {
        mNotificationRadius = notificationRadius;
    }

    public void setNotificationUnits(String notificationUnits) {
        mNotificationUnits = notificationUnits;
    }

    public void setWeatherAlertOptIn(Boolean weatherAlertOptIn) {
        mWeatherAlertOptIn = weatherAlertOptIn;
    }

    /**
     * Builds debug text from all four fields; nulls print as "null" and the units are wrapped in
     * single quotes, e.g. AllowDynamicLocationRequest{mDynamicLocation=true,
     * mWeatherAlertOptIn=null, mNotificationRadius=5.0, mNotificationUnits='km'}.
     */
    @Override
    public String toString() {
        return "AllowDynamicLocationRequest{" +
                "mDynamicLocation=" + mDynamicLocation +
                ", mWeatherAlertOptIn=" + mWeatherAlertOptIn +
                ", mNotificationRadius=" + mNotificationRadius +
                ", mNotificationUnits='" + mNotificationUnits + '\'' +
                '}';
    }
}
