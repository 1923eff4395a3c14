/*
 * Describes one entry of a safety profile's "vehicles" array by make, model, uuid and year, each
 * held as a String and null when its key is absent.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleResponse {
    @Expose
    @SerializedName("make")
    private String mMake;
    @Expose
    @SerializedName("model")
    private String mModel;
    @Expose
    @SerializedName("uuid")
    private String mUuid;
    /**
     * Year is a String, so it keeps the JSON text as is, and sorting by year compares text rather
     * than numbers.
     */
    @Expose
    @SerializedName("year")
    private String mYear;

    public String getMake() {
        return mMake;
    }

    public String getModel() {
        return mModel;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getYear() {
        return mYear;
    }

    public void setMake(String make) {
        mMake = make;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public void setYear(String year) {
        mYear = year;
    }
}
