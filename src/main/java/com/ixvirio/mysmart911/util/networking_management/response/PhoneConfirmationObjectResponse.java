/*
 * Wraps a PhoneConfirmationResponse held under the JSON key "confirmResponse".
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneConfirmationObjectResponse {

    @Expose
    @SerializedName("confirmResponse")
    private PhoneConfirmationResponse mPhoneConfirmationResponse;

    /**
     * This is the only constructor, so the class has no no-arg constructor; Gson then creates
     * instances without running it, and the assignment here applies only where code calls it
     * directly.
     */
    public PhoneConfirmationObjectResponse(PhoneConfirmationResponse phoneConfirmationResponse) {
        mPhoneConfirmationResponse = phoneConfirmationResponse;
    }

    public PhoneConfirmationResponse getPhoneConfirmationResponse() {
        return mPhoneConfirmationResponse;
    }

    public void setPhoneConfirmationResponse(PhoneConfirmationResponse phoneConfirmationResponse) {
        mPhoneConfirmationResponse = phoneConfirmationResponse;
    }
}
