/*
 * Pairs message and state strings with one inbox message, which may be null.
 */
package com.ixvirio.mysmart911.util.networking_management.response.inbox

data class InboxMessageResponseV2(
    val message: String,
    val state: String,
    val msg: InboxMessage?
)
