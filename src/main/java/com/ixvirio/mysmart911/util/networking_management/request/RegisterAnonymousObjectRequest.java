/*
 * Wraps a RegisterPhoneNumberRequest under the JSON key "anonymousRegRequest". The payload type is
 * the same one RegisterPhoneNumberRequestObject nests under a different key, so the same nine
 * device and phone fields are sent and only the outer key differs.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterAnonymousObjectRequest {

    @SerializedName("anonymousRegRequest")
    @Expose
    private RegisterPhoneNumberRequest mAnonymousRegisterRequest;

    public RegisterAnonymousObjectRequest(RegisterPhoneNumberRequest anonymousRegisterRequest) {
        mAnonymousRegisterRequest = anonymousRegisterRequest;
    }

    public RegisterPhoneNumberRequest getAnonymousRegisterRequest() {
        return mAnonymousRegisterRequest;
    }

    public void setAnonymousRegisterRequest(RegisterPhoneNumberRequest anonymousRegisterRequest) {
        mAnonymousRegisterRequest = anonymousRegisterRequest;
    }
}
