/*
 * Holds one PIN string, serialized by Gson as {"pin": value}; being a String, a PIN such as "0123"
 * keeps its leading zero.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinRequest {

    @SerializedName("pin")
    @Expose
    private String mPin;

    public String getPin() {
        return mPin;
    }

    public void setPin(String pin) {
        mPin = pin;
    }
}
