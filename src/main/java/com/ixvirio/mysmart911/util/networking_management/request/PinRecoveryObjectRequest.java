/*
 * Wraps a PinRecoveryRequest under the JSON key "pinWithPassword", a key name that does not follow
 * the class name, so only the annotation value controls the output. The accessors read and replace
 * the nested reference.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinRecoveryObjectRequest {

    @SerializedName("pinWithPassword")
    @Expose
    private PinRecoveryRequest mPinRecoveryRequest;

    public PinRecoveryObjectRequest(PinRecoveryRequest pinRecoveryRequest) {
        mPinRecoveryRequest = pinRecoveryRequest;
    }

    public PinRecoveryRequest getPinRecoveryRequest() {
        return mPinRecoveryRequest;
    }

    public void setPinRecoveryRequest(PinRecoveryRequest pinRecoveryRequest) {
        mPinRecoveryRequest = pinRecoveryRequest;
    }
}
