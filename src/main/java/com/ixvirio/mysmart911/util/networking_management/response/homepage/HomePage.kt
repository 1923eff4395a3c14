/*
 * Holds the homepage payload: counts, the user's notification, push and location-tracking
 * settings, and the inbox message list, which may be null.
 */
package com.ixvirio.mysmart911.util.networking_management.response.homepage

import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessage

data class HomePage(
	val totalCount: Int, val notificationUnits: String,
	val pushPermissionsEnabled: Boolean,
	val anonymousUser: Boolean, val inbox: ArrayList<InboxMessage>?,
	val state: String, val externalPath: String,
	val unreadMessagesCount: Int, val appLocationTracking: Boolean,
	val notificationRadius: Double, val message: String
)
