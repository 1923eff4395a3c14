/*
 * Wraps a RegisterAnonymousResponse under the "anonymousResponse" key, the outer shape of the JSON
 * body; callers unwrap it with getAnonymousResponse, which is null if the key is missing.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterAninymousObjectResponse {

    @Expose
    @SerializedName("anonymousResponse")
    private RegisterAnonymousResponse mAnonymousResponse;

    public RegisterAnonymousResponse getAnonymousResponse() {
        return mAnonymousResponse;
    }

    public void setAnonymousResponse(RegisterAnonymousResponse anonymousResponse) {
        mAnonymousResponse = anonymousResponse;
    }
}
