package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The invitee list under "mySmart911InviteeData", as the server sends it and as it is sent back.
 */
public class InviteeListObjectResponse {

    @Expose
    @SerializedName("mySmart911InviteeData")
    private InviteeListResponse mInviteeData;

    public InviteeListObjectResponse(InviteeListResponse inviteeData) {
        mInviteeData = inviteeData;
    }

    public InviteeListResponse getInviteeData() {
        return mInviteeData;
    }
}
