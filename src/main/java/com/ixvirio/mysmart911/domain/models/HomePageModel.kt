/*
 * Home screen data: counts, inbox, permission and tracking flags, and alert radius and units. Only
 * inbox is mutable and nullable, so it may be replaced or missing.
 */
package com.ixvirio.mysmart911.domain.models

import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel

data class HomePageModel(
    val totalCount: Int,
    val notificationUnits: String,
    val pushPermissionsEnabled: Boolean,
    val anonymousUser: Boolean,
    var inbox: List<InboxMessageModel>?,
    val state: String,
    val externalPath: String,
    val unreadMessagesCount: Int,
    val appLocationTracking: Boolean,
    val notificationRadius: Double,
    val message: String
)
