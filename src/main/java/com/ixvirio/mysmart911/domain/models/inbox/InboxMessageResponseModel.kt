/*
 * Carries the message and state text of a reply, together with an inbox message that may be null.
 */
package com.ixvirio.mysmart911.domain.models.inbox

/**
 * Callers must handle a null msg, since the type allows a reply without a message.
 */
data class InboxMessageResponseModel(
    val message: String,
    val state: String,
    val msg: InboxMessageModel?
)
