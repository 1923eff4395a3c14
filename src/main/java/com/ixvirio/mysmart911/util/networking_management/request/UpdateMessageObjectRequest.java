/*
 * Wraps an UpdateMessageRequest under the JSON key mySmartAppMessage, so the message id, group id,
 * view and delivery timestamp serialize nested inside that object. The wrapped instance is held by
 * reference.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMessageObjectRequest {
    @SerializedName("mySmartAppMessage")
    @Expose
    private UpdateMessageRequest mUpdateMessageRequest;

    public UpdateMessageObjectRequest(UpdateMessageRequest updateMessageRequest) {
        mUpdateMessageRequest = updateMessageRequest;
    }

    public UpdateMessageRequest getUpdateMessageRequest() {
        return mUpdateMessageRequest;
    }

    public void setUpdateMessageRequest(UpdateMessageRequest updateMessageRequest) {
        mUpdateMessageRequest = updateMessageRequest;
    }
}
