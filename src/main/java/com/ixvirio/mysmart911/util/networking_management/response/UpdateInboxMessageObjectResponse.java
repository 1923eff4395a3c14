/*
 * Extends GenericResponse and nests an UpdateInboxMessageResponse under "inboxMsgResponse", so the
 * outer object carries the GenericResponse fields while the message sits one level down.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateInboxMessageObjectResponse extends GenericResponse {

    @Expose
    @SerializedName("inboxMsgResponse")
    private UpdateInboxMessageResponse mInboxMessageResponse;

    public UpdateInboxMessageResponse getInboxMessageResponse() {
        return mInboxMessageResponse;
    }

    public void setInboxMessageResponse(UpdateInboxMessageResponse inboxMessageResponse) {
        mInboxMessageResponse = inboxMessageResponse;
    }

}
