/*
 * Wraps an account creation request so Gson nests it under the key "createAccountRequest"; the
 * wrapper adds no fields of its own, and passing null to the constructor leaves the key out under
 * Gson's default of omitting nulls.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateAccountObjectRequest {

    @SerializedName("createAccountRequest")
    @Expose
    private CreateAccountRequest mCreateAccountRequest;

    public CreateAccountObjectRequest(CreateAccountRequest createAccountRequest) {
        mCreateAccountRequest = createAccountRequest;
    }

    public CreateAccountRequest getCreateAccountRequest() {
        return mCreateAccountRequest;
    }

    public void setCreateAccountRequest(CreateAccountRequest createAccountRequest) {
        mCreateAccountRequest = createAccountRequest;
    }
}
