/*
 * Holds a phone confirmation result as Gson reads it, next to GenericResponse's fields: whether
 * the user is an invitee, whether a new account should be created, the account user's name and
 * image URL, and two map URLs. The two Boolean getters turn a missing value into false. The String
 * getters return fields as stored, possibly null.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneConfirmationResponse extends GenericResponse implements Serializable {

    @Expose
    @SerializedName("invitee")
    private Boolean mIsInvitee;

    /**
     * The JSON keys carry an "accountUser" prefix that the field and accessor names drop.
     */
    @Expose
    @SerializedName("accountUserFirstName")
    private String mFirstName;

    @Expose
    @SerializedName("accountUserLastName")
    private String mLastName;

    @Expose
    @SerializedName("viewMapContentUrl")
    private String mViewMapContentUrl;

    /**
     * Filled from "viewMapV2Url", a different key from "viewMapContentUrl" above; getViewMapUrl
     * returns this one.
     */
    @Expose
    @SerializedName("viewMapV2Url")
    private String mViewMapUrl;

    @Expose
    @SerializedName("accountUserImageUrl")
    private String mImageUrl;

    @Expose
    @SerializedName("createNewAccount")
    private Boolean mCreateNewAccount;

    /**
     * A response without "createNewAccount" yields false, the same as an explicit false.
     */
    public Boolean getCreateNewAccount() {
        return mCreateNewAccount == null ? false : mCreateNewAccount;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Reads mIsInvitee, filled from the "invitee" key; null becomes false.
     */
    public Boolean getInvitee() {
        return mIsInvitee == null ? false : mIsInvitee;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getViewMapContentUrl() {
        return mViewMapContentUrl;
    }

    public String getViewMapUrl() {
        return mViewMapUrl;
    }

    public void setCreateNewAccount(Boolean createNewAccount) {
        mCreateNewAccount = createNewAccount;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setInvitee(Boolean invitee) {
        mIsInvitee = invitee;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setViewMapContentUrl(String viewMapContentUrl) {
        mViewMapContentUrl = viewMapContentUrl;
    }

    public void setViewMapUrl(String viewMapUrl) {
        mViewMapUrl = viewMapUrl;
    }
}
