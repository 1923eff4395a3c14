/*
 * Lets Gson read the outer JSON object whose address-confirmation key holds a
 * ConfirmAddressResponse; the getter and setter touch only that one nested value.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmAddressObjectResponse {

    @Expose
    @SerializedName("mySmartAppAddressConfirm")
    private ConfirmAddressResponse mConfirmAddressResponse;

    public ConfirmAddressResponse getConfirmAddressResponse() {
        return mConfirmAddressResponse;
    }

    public void setConfirmAddressResponse(ConfirmAddressResponse confirmAddressResponse) {
        mConfirmAddressResponse = confirmAddressResponse;
    }
}
