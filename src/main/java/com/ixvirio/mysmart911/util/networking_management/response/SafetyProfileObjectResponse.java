/*
 * Wraps a SafetyProfileResponse under the "safetyProfileResponse" key; callers unwrap it with
 * getSafetyProfileResponse, which is null if the key is missing.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SafetyProfileObjectResponse {

    @Expose
    @SerializedName("safetyProfileResponse")
    private SafetyProfileResponse mSafetyProfileResponse;

    public SafetyProfileResponse getSafetyProfileResponse() {
        return mSafetyProfileResponse;
    }

    public void setSafetyProfileResponse(SafetyProfileResponse safetyProfileResponse) {
        mSafetyProfileResponse = safetyProfileResponse;
    }

}
