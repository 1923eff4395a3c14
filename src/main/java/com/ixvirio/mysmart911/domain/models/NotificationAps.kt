/*
 * Notification payload with alert text, an untyped sound and an optional badge string.
 */
package com.ixvirio.mysmart911.domain.models

data class NotificationAps(
    val alert: NotificationAlert,
    val sound: Any,
    val badge: String?,
)
