/*
 * Holds one InboxMessageResponse read from the "msg" key; the path from a raw body runs
 * UpdateInboxMessageObjectResponse, then inboxMsgResponse, then msg.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessageResponse;

public class UpdateInboxMessageResponse {

    @Expose
    @SerializedName("msg")
    private InboxMessageResponse mMessageResponse;

    public InboxMessageResponse getMessageResponse() {
        return mMessageResponse;
    }

    public void setMessageResponse(InboxMessageResponse messageResponse) {
        mMessageResponse = messageResponse;
    }

}
