/*
 * Wraps one AccountResponse so Gson can read it from the JSON object nested under the single
 * wrapper key declared on its field.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountObjectResponse {

    @Expose
    @SerializedName("mySmart911AccountResponse")
    private AccountResponse mAccountResponse;

    public AccountResponse getAccountResponse() {
        return mAccountResponse;
    }

    public void setAccountResponse(AccountResponse accountResponse) {
        mAccountResponse = accountResponse;
    }
}
