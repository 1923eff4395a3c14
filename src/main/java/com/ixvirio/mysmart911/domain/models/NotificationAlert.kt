/*
 * Title and body text of a notification alert.
 */
package com.ixvirio.mysmart911.domain.models

data class NotificationAlert(
    val title: String,
    val body: String
)
