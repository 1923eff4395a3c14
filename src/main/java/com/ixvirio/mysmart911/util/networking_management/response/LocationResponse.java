/*
 * Point that only the constructor or Gson sets, since no setters exist. The coordinates are boxed
 * Doubles, so a missing key yields null, and unboxing that into a double throws
 * NullPointerException.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point as the server writes it, {"latitude", "longitude"}.
 */
public class LocationResponse implements Serializable {

    @Expose
    @SerializedName("latitude")
    private Double mLatitude;

    @Expose
    @SerializedName("longitude")
    private Double mLongitude;

    public LocationResponse(Double latitude, Double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }
}
