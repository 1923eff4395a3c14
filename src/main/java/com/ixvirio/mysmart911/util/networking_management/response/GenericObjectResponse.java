/*
 * Gson fills mStatus from the nested "status" object. When that key is absent, getStatus returns
 * null, so a caller must check for null before calling isSuccess on the result.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An answer that only reports its outcome, under "status".
 */
public class GenericObjectResponse {

    @Expose
    @SerializedName("status")
    private GenericResponse mStatus;

    public GenericResponse getStatus() {
        return mStatus;
    }

    public void setStatus(GenericResponse status) {
        mStatus = status;
    }
}
