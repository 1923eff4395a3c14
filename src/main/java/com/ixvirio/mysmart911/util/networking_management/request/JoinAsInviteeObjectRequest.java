/*
 * Wraps a JoinAsInviteeRequest under the JSON key "joinInviteeRequest", so the body is
 * {"joinInviteeRequest": {"wantToJoin": ...}}. The getter and setter simply read and replace the
 * nested object reference.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinAsInviteeObjectRequest {

    @SerializedName("joinInviteeRequest")
    @Expose
    private JoinAsInviteeRequest mJoinAsInviteeRequest;

    public JoinAsInviteeObjectRequest(JoinAsInviteeRequest joinAsInviteeRequest) {
        mJoinAsInviteeRequest = joinAsInviteeRequest;
    }

    public JoinAsInviteeRequest getJoinAsInviteeRequest() {
        return mJoinAsInviteeRequest;
    }

    public void setJoinAsInviteeRequest(JoinAsInviteeRequest joinAsInviteeRequest) {
        mJoinAsInviteeRequest = joinAsInviteeRequest;
    }
}
