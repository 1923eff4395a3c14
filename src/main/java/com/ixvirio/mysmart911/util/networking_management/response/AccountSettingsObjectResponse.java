/*
 * Reads an AccountSettings from the same wrapper key that AccountSettingsObjectRequest writes,
 * and, unlike the request wrapper, extends GenericResponse, so it also carries the inherited
 * response members.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSettingsObjectResponse extends GenericResponse {

    @Expose
    @SerializedName("mySmart911AccountSettings")
    private AccountSettings mAccountSettingsResponse;

    public AccountSettings getAccountSettingsResponse() {
        return mAccountSettingsResponse;
    }

    public void setAccountSettingsResponse(AccountSettings accountSettingsResponse) {
        mAccountSettingsResponse = accountSettingsResponse;
    }
}
