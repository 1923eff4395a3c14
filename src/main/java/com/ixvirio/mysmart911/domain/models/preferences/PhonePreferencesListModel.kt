/*
 * Describes one phone for alerts; only enabledForAlert can change after construction.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class PhonePreferencesListModel(
	val phoneId : Int?,
	val phoneNumber : String?,
	var enabledForAlert : Boolean,
	val mobile : Boolean,
	val stopSMSAlert : Boolean
)
