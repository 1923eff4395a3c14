/*
 * Gson model of one invitee row. Only the selection has a setter, so a list sent back keeps the
 * server's values for every other field and carries the caller's choices of who is selected.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One person that can join the account from a phone. The list is also sent back with the
 * selected ones, so every field is exposed.
 */
public class InviteeResponse {

    @Expose
    @SerializedName("phoneUuid")
    private String mPhoneUuid;

    @Expose
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    /**
     * This is a primitive, so a missing "selected" key reads as false. setSelected changes the
     * value that goes back to the server when the list is sent.
     */
    @Expose
    @SerializedName("selected")
    private boolean mSelected;

    @Expose
    @SerializedName("personUuid")
    private String mPersonUuid;

    @Expose
    @SerializedName("firstName")
    private String mFirstName;

    @Expose
    @SerializedName("lastName")
    private String mLastName;

    @Expose
    @SerializedName("imageUrl")
    private String mImageUrl;

    public String getPhoneUuid() {
        return mPhoneUuid;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public String getPersonUuid() {
        return mPersonUuid;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
