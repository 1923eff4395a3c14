/*
 * Pairs a phone string with its Boolean updateReminder flag.
 */
package com.ixvirio.mysmart911.domain.models.profile

data class ProfileReminderPhoneModel(
    val phone: String,
    val updateReminder: Boolean
)
