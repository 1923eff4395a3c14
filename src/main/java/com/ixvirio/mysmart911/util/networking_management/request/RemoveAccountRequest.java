/*
 * Builds a body with one key, "removeAccountRequest", whose value is a Request made from the phone
 * number, device token and app id passed to the constructor.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveAccountRequest {
    @SerializedName("removeAccountRequest")
    @Expose
    private Request removeAccountRequest;

    public RemoveAccountRequest(String phoneNumber, String deviceToken, String appId) {
        this.removeAccountRequest = new Request(phoneNumber,deviceToken,appId);
    }
}
