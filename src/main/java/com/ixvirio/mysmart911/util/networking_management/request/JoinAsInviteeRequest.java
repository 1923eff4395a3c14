/*
 * Holds a single wantToJoin flag for Gson to serialize.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinAsInviteeRequest {

    @SerializedName("wantToJoin")
    @Expose
    private Boolean mWantToJoin;

    /**
     * Maps null to false for callers; Gson reads the field directly, so a flag never set is still
     * omitted from the JSON.
     */
    public Boolean getWantToJoin() {
        return mWantToJoin == null ? false : mWantToJoin;
    }

    public void setWantToJoin(Boolean wantToJoin) {
        mWantToJoin = wantToJoin;
    }
}
