/*
 * Holds one inbox message with its timing, read and deleted flags, and the geographic shape or
 * shapes it refers to.
 */
package com.ixvirio.mysmart911.util.networking_management.response.inbox

/**
 * Only body and mainCentroid are var, so only those two can change after construction.
 */
data class InboxMessage(
    val groupId: String,
    val title: String,
    val author: String?,
    var body: String?,
    val dateRead: Long,
    val id: Int,
    val deleted: Boolean,
    val icon: String,
    val mySmartAppId: Int,
    val read: Boolean,
    val sendTime: Long,
    val shape: InboxShape,
    val shapes: List<InboxShape>?,
    val dateDeleted: Long,
    val identifier: String,
    val expireTime: Long,
    var mainCentroid: InboxShapeCenroid?
)
