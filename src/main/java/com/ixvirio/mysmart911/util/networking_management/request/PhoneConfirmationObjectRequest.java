/*
 * Wraps a PhoneConfirmationRequest under the JSON key "confirmRequest", giving a body with app id,
 * confirmation code, device token and phone number nested one level down. The constructor
 * parameter is named confirmRequest while the accessors use the longer name; all three touch the
 * same field.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneConfirmationObjectRequest {

    @SerializedName("confirmRequest")
    @Expose
    private PhoneConfirmationRequest mPhoneConfirmationRequest;

    public PhoneConfirmationObjectRequest(PhoneConfirmationRequest confirmRequest) {
        mPhoneConfirmationRequest = confirmRequest;
    }

    public PhoneConfirmationRequest getPhoneConfirmationRequest() {
        return mPhoneConfirmationRequest;
    }

    public void setPhoneConfirmationRequest(PhoneConfirmationRequest phoneConfirmationRequest) {
        mPhoneConfirmationRequest = phoneConfirmationRequest;
    }
}
