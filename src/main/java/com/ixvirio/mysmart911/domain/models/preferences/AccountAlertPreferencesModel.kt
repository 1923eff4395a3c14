/*
 * Carries a user's alert settings: language, email and phone preferences, agency names, and
 * per-agency preference lists.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class AccountAlertPreferencesModel(
    val alertLangPref: String?,
    val emailPreferencesList: List<EmailPreferencesListModel>?,
    val phonePreferencesList: List<PhonePreferencesListModel>?,
    val associatedPrepareAgencyNames: List<String>?,
    val alertsAvailable: Boolean,
    val associatedPrepareAgencyNamesAsStr: String?,
    val listPreferencesByAgencies: List<ListPreferencesByAgencyModel>?
){
    /**
     * Set after construction and kept out of equals, hashCode and copy, since it lives in the
     * body.
     */
    var badgeIconUrl: String? = null
}
