/*
 * Describes one location fix (latitude, longitude, accuracy, duration and request time) under the
 * JSON keys given on each field. Coordinates are stored as Strings but read and written as
 * doubles, so the JSON carries them as text, while the other three fields are primitives that
 * serialize as numbers.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLocationRequest {
    @SerializedName("duration")
    @Expose
    private long mDuration;

    @SerializedName("accuracy")
    @Expose
    private float mAccuracy;

    @SerializedName("timeRequestedInMillis")
    @Expose
    private long mTimestamp;

    @SerializedName("latitude")
    @Expose
    private String mLatitude;

    @SerializedName("longitude")
    @Expose
    private String mLongitude;

    public final float getAccuracy() {
        return mAccuracy;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Parses the stored text, and a non-numeric string yields 0.0. A field that was never set is
     * null, and Double.parseDouble throws NullPointerException on null, which this method does not
     * catch.
     */
    public final double getLatitude() {
        try {
            return Double.parseDouble(mLatitude);
        } catch (NumberFormatException exception) {
            return 0.0;
        }
    }

    public final double getLongitude() {
        try {
            return Double.parseDouble(mLongitude);
        } catch (NumberFormatException exception) {
            return 0.0;
        }
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public final void setAccuracy(float accuracy) {
        mAccuracy = accuracy;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Double.toString turns 40.7128 into "40.7128", and getLatitude parses that text back to the
     * same double.
     */
    public final void setLatitude(double latitude) {
        mLatitude = Double.toString(latitude);
    }

    public final void setLongitude(double longitude) {
        mLongitude = Double.toString(longitude);
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
