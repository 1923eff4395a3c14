/*
 * Wraps a PinRequest under the JSON key "pinRequest", so Gson writes {"pinRequest": {"pin": ...}};
 * the wrapper only stores and returns the nested reference.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinObjectRequest {

    @SerializedName("pinRequest")
    @Expose
    private PinRequest mPinRequest;

    public PinObjectRequest(PinRequest pinRequest) {
        mPinRequest = pinRequest;
    }

    public PinRequest getPinRequest() {
        return mPinRequest;
    }

    public void setPinRequest(PinRequest pinRequest) {
        mPinRequest = pinRequest;
    }
}
