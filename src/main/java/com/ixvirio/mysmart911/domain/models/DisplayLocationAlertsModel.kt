/*
 * Immutable location-alert settings with state, title, message and error code; every field must be
 * given.
 */
package com.ixvirio.mysmart911.domain.models

data class DisplayLocationAlertsModel(
    val state: String,
    val message: String,
    val title: String,
    val errorCode: String,
    val dynLocation: Boolean,
    val weatherAlertOptIn: Boolean,
    val notificationRadius: Double,
    val notificationUnits: String
)
