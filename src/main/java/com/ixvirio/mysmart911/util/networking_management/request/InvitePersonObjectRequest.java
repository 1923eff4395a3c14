/*
 * Wraps an InvitePersonRequest so Gson writes it under a fixed JSON key set by the annotation,
 * with "personUuid" and "phoneNumber" nested inside. The key differs from the Java field name, so
 * changing the annotation, not the field name, changes the JSON.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitePersonObjectRequest {

    @SerializedName("mySmart911InvitePerson")
    @Expose
    private InvitePersonRequest mInvitePersonRequest;

    public InvitePersonObjectRequest(InvitePersonRequest invitePersonRequest) {
        mInvitePersonRequest = invitePersonRequest;
    }

    public InvitePersonRequest getInvitePersonRequest() {
        return mInvitePersonRequest;
    }

    public void setInvitePersonRequest(InvitePersonRequest invitePersonRequest) {
        mInvitePersonRequest = invitePersonRequest;
    }
}
