/*
 * Describes one app message, stamped with the current epoch milliseconds unless a timestamp is
 * given.
 */
package com.ixvirio.mysmart911.domain.models.inbox

data class SmartAppMessageModel(
    val id: String,
    val groupId: String,
    var view: String,
    val deliveryTimestamp: Long = System.currentTimeMillis(),
    @Transient var isAPushNotification: Boolean = false,
    @Transient var isRead: Boolean = false
)
