/*
 * Wraps a SignInRequest under the JSON key loginRequest, so the sign-in fields serialize one level
 * down instead of at the top of the body. The wrapped object is held by reference.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInObjectRequest {
    @SerializedName("loginRequest")
    @Expose
    private SignInRequest mSignInRequest;

    public SignInObjectRequest(SignInRequest signInRequest) {
        mSignInRequest = signInRequest;
    }

    public SignInRequest getSignInRequest() {
        return mSignInRequest;
    }

    public void setSignInRequest(SignInRequest signInRequest) {
        mSignInRequest = signInRequest;
    }
}
