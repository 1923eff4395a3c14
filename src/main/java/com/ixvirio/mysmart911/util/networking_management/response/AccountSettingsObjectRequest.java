/*
 * Wraps an AccountSettings so Gson writes it under the same wrapper key that
 * AccountSettingsObjectResponse reads, giving requests and responses one JSON shape for the
 * settings.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSettingsObjectRequest {

    @Expose
    @SerializedName("mySmart911AccountSettings")
    private AccountSettings mAccountSettingsRequest;

    /**
     * The settings must be supplied at construction; the class has no no-argument constructor.
     */
    public AccountSettingsObjectRequest(AccountSettings accountSettingsRequest) {
        mAccountSettingsRequest = accountSettingsRequest;
    }

    public AccountSettings getAccountSettingsRequest() {
        return mAccountSettingsRequest;
    }

    public void setAccountSettingsRequest(AccountSettings accountSettingsRequest) {
        mAccountSettingsRequest = accountSettingsRequest;
    }
}
