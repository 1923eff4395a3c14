/*
 * Profile data for one person: first and last name, an optional image URL, a notification radius
 * and several Boolean settings.
 */
package com.ixvirio.mysmart911.domain.models.profile

data class PersonProfileModel(
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val imageUrl: String?,
    val pushPermissionsEnabled: Boolean,
    val optInReminderEnabled: Boolean,
    val appLocationTracking: Boolean,
    val notificationRadius: Double,
    val pinSetupDone: Boolean,
    val custodian: Boolean
)
