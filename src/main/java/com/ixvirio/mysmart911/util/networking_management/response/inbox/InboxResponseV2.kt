/*
 * Outer container whose only field is a single inbox message response.
 */
package com.ixvirio.mysmart911.util.networking_management.response.inbox

data class InboxResponseV2(
    val inboxMsgResponse: InboxMessageResponseV2
)
