/*
 * Describes one alert list and whether email, SMS and voice alerts are enabled for it.
 */
package com.ixvirio.mysmart911.domain.models.preferences

/**
 * agencyId's field is transient, so field-based serializers skip it, yet equals and copy still
 * include it.
 */
data class AlertPreferenceModel(
    val listId: Int? = null,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var primary: Boolean,
    val enabledForEmailAlerts: Boolean,
    val enabledForSMSAlerts: Boolean,
    val enabledForVoiceAlerts: Boolean,
    @Transient
    var agencyId: Int
) {
}
