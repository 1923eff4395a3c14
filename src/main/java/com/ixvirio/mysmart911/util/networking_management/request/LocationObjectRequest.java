/*
 * Wraps a UserLocationRequest under the JSON key "location", so Gson emits {"location": {...}};
 * the key is much shorter than the field name mUserLocationRequest, and only the annotation value
 * decides what the JSON contains.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationObjectRequest {

    @SerializedName("location")
    @Expose
    private UserLocationRequest mUserLocationRequest;

    public LocationObjectRequest(UserLocationRequest userLocationRequest) {
        mUserLocationRequest = userLocationRequest;
    }

    public UserLocationRequest getUserLocationRequest() {
        return mUserLocationRequest;
    }

    public void setUserLocationRequest(UserLocationRequest userLocationRequest) {
        mUserLocationRequest = userLocationRequest;
    }
}
