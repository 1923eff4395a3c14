/*
 * Bundles a required alert language with email, phone and alert preference lists, each defaulting
 * to null when omitted.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class UpdateAlertPreferencesModel(
	val alertLangPref : String,
	val emailPreferencesIds : List<IdModel>? = null,
	val phonePreferencesIds : List<IdModel>? = null,
	val alertPreferences : List<AlertPreferenceModel>? = null
)
