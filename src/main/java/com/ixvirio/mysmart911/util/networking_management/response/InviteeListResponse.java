package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The invitees of the account with the outcome fields. The list is null when "invitees" is
 * missing.
 */
public class InviteeListResponse extends GenericResponse {

    @Expose
    @SerializedName("invitees")
    private ArrayList<InviteeResponse> mInvitees;

    public InviteeListResponse(ArrayList<InviteeResponse> invitees) {
        mInvitees = invitees;
    }

    public ArrayList<InviteeResponse> getInvitees() {
        return mInvitees;
    }
}
