/*
 * Wraps the account's alert settings under one named property.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class AlertPreferencesModel(
    val mySmart911AlertSettings: AlertSettingsModel
)
