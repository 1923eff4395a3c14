package com.ixvirio.mysmart911.domain.models.preferences

/** Model class for a alert preferences update model. */
data class AlertPreferencesUpdateModel(
    val mySmart911AlertSettingsUpdate: UpdateAlertPreferencesModel,
    @Transient var shouldUpdate: Boolean
)
