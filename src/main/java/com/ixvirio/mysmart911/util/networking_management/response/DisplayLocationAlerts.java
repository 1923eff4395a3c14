/*
 * Carries location alert settings in both directions of a Gson exchange: whether location is
 * dynamic, a notification radius with its units, and a weather alert opt-in, plus members
 * inherited from GenericResponse.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayLocationAlerts extends GenericResponse {

    @Expose
    @SerializedName("dynLocation")
    private Boolean mDynamicLocation;

    /**
     * Radius and units are stored as sent; nothing here converts between units or checks the
     * radius range.
     */
    @Expose
    @SerializedName("notificationRadius")
    private Double mNotificationRadius;

    @Expose
    @SerializedName("notificationUnits")
    private String mNotificationUnits;

    @Expose
    @SerializedName("weatherAlertOptIn")
    private Boolean mWeatherAlertOptIn;

    /**
     * Turns a null flag into false, while getWeatherAlertOptIn returns its flag unchanged and can
     * yield null.
     */
    public Boolean getDynamicLocation() {
        return mDynamicLocation != null ? mDynamicLocation : false;
    }

    public Double getNotificationRadius() {
        return mNotificationRadius;
    }

    public String getNotificationUnits() {
        return mNotificationUnits;
    }

    public Boolean getWeatherAlertOptIn() {
        return mWeatherAlertOptIn;
    }

    public void setDynamicLocation(Boolean isDynamicLocation) {
        mDynamicLocation = isDynamicLocation;
    }

    public void setNotificationRadius(Double radius) {
        mNotificationRadius = radius;
    }

    public void setNotificationUnits(String units) {
        mNotificationUnits = units;
    }

    public void setWeatherAlertOptIn(Boolean weatherAlertOptIn) {
        mWeatherAlertOptIn = weatherAlertOptIn;
    }

    /**
     * Prints the raw fields, so a missing dynamic-location flag shows as null here even though its
     * getter reports false.
     */
    @Override
    public String toString() {
        return "DisplayLocationAlerts{" +
                "mDynamicLocation=" + mDynamicLocation +
                ", mWeatherAlertOptIn=" + mWeatherAlertOptIn +
                ", mNotificationRadius=" + mNotificationRadius +
                ", mNotificationUnits='" + mNotificationUnits + '\'' +
                '}';
    }
}
