/*
 * Holds the settings of an account for both directions of a Gson exchange, adding account identity
 * fields and two acceptance flags to what it inherits from ProfileReminder. The acceptance getters
 * turn a missing value into false, so a flag never received reads the same as one sent as false.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSettings extends ProfileReminder {

    @Expose
    @SerializedName("accountEmail")
    private String mAccountEmail;

    @Expose
    @SerializedName("accountUserFirstName")
    private String mAccountUserFirstName;

    @Expose
    @SerializedName("accountUserLastName")
    private String mAccountUserLastName;

    /**
     * Bound as one String here, while AccountAlertPreferences binds the same JSON key to a list of
     * strings, so the two types expect different JSON shapes for it.
     */
    @Expose
    @SerializedName("associatedPrepareAgencyNames")
    private String mAssociatedPrepareAgencyNames;

    @Expose
    @SerializedName("s911Accepted")
    private Boolean mS911Accepted;

    @Expose
    @SerializedName("smartPrepareAccepted")
    private Boolean mSmartPrepareAccepted;

    @Expose
    @SerializedName("userName")
    private String mUserName;

    public String getAccountEmail() {
        return mAccountEmail;
    }

    public String getAccountUserFirstName() {
        return mAccountUserFirstName;
    }

    public String getAccountUserLastName() {
        return mAccountUserLastName;
    }

    public String getAssociatedPrepareAgencyNames() {
        return mAssociatedPrepareAgencyNames;
    }

    /**
     * Returns false when the field is null, whether the key was missing or setS911Accepted(null)
     * was called; getSmartPrepareAccepted below follows the same rule.
     */
    public Boolean getS911Accepted() {
        return mS911Accepted != null ? mS911Accepted : false;
    }

    public Boolean getSmartPrepareAccepted() {
        return mSmartPrepareAccepted != null ? mSmartPrepareAccepted : false;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAccountEmail(String accountEmail) {
        mAccountEmail = accountEmail;
    }

    public void setAccountUserFirstName(String accountUserFirstName) {
        mAccountUserFirstName = accountUserFirstName;
    }

    public void setAccountUserLastName(String accountUserLastName) {
        mAccountUserLastName = accountUserLastName;
    }

    public void setAssociatedPrepareAgencyNames(String associatedPrepareAgencyNames) {
        mAssociatedPrepareAgencyNames = associatedPrepareAgencyNames;
    }

    public void setS911Accepted(Boolean s911Accepted) {
        mS911Accepted = s911Accepted;
    }
    public void setSmartPrepareAccepted(Boolean smartPrepareAccepted) {
        mSmartPrepareAccepted = smartPrepareAccepted;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
