/*
 * Describes one alert list: whether it is primary and which of email, SMS and voice alerts are
 * enabled.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class PrimaryPreferenceModel(
	val listId : Int?,
	val name : String?,
	val title : String?,
	val description : String?,
	val primary : Boolean,
	val enabledForEmailAlerts : Boolean,
	val enabledForSMSAlerts : Boolean,
	val enabledForVoiceAlerts : Boolean,
)
