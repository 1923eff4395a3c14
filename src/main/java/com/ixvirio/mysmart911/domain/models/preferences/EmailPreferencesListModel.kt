package com.ixvirio.mysmart911.domain.models.preferences

/** Model class for a email preferences list model. */
data class EmailPreferencesListModel(
    val emailAlertPrefId: Int?,
    val email: String,
    var enabledForAlerts: Boolean
)
