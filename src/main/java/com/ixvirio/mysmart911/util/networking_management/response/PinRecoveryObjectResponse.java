/*
 * Wraps the JSON object under the key "pin" as a PinRecoveryResponse; the getter returns null when
 * that key is missing, so callers must check before reading the value.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinRecoveryObjectResponse {

    @Expose
    @SerializedName("pin")
    private PinRecoveryResponse mPinRecoveryResponse;

    public PinRecoveryResponse getPinRecoveryResponse() {
        return mPinRecoveryResponse;
    }

    public void setPinRecoveryResponse(PinRecoveryResponse pinRecoveryResponse) {
        mPinRecoveryResponse = pinRecoveryResponse;
    }
}
