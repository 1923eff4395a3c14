/*
 * Describes one inbox message with its required shape, an optional shape list, an optional overall
 * centroid, timestamps and flags.
 */
package com.ixvirio.mysmart911.domain.models.inbox

/**
 * title, author, body and mainCentroid are var and, as data class properties, feed equals and
 * hashCode, so changing them while the object is a hash set or map key breaks lookup.
 */
data class InboxMessageModel(

    val groupId: String,
    var title: String,
    var author: String? = null,
    var body: String?,
    val dateRead: Long,
    val id: Int,
    val deleted: Boolean,
    val icon: String,
    val mySmartAppId: Int,
    val read: Boolean,
    val sendTime: Long,
    val shape: InboxShapeModel,
    val shapes: List<InboxShapeModel>?,
    val dateDeleted: Long,
    val identifier: String,
    val expireTime: Long,
    var mainCentroid: InboxShapeCentroidModel?,
)
