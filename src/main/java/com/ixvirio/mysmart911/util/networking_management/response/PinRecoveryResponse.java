/*
 * Adds to GenericResponse one string read from the JSON key "value", which getValue returns
 * unchanged and null when absent.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinRecoveryResponse extends GenericResponse {

    @Expose
    @SerializedName("value")
    private String mValue;

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
