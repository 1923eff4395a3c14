/*
 * Holds one inbox message's display fields; body is mutable and untyped, taking any value or null.
 */
package com.ixvirio.mysmart911.domain.models.inbox

data class InboxMessageViewModel(
    val groupId: String,
    val title: String,
    val author: String,
    var body: Any?,
    val id: Int,
    val deleted: Boolean,
    val icon: String?,
    val mySmartAppId: Int,
    val read: Boolean,
    val sendTimeAsString: String,
    val isRead: Boolean = false
)
