package com.ixvirio.mysmart911.domain.models.preferences

/** Model class for alert settings. */
data class AlertSettingsModel(
    val state: String,
    val message: String?,
    val accountAlertPreferences: AccountAlertPreferencesModel,
    val defaultAlertUrl: String
)
