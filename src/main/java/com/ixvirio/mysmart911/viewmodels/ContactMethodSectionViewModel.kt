/*
 * Groups person update reminder items under a tagged, titled section with a changeable header
 * check state.
 */
package com.ixvirio.mysmart911.viewmodels

import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel

data class ContactMethodSectionViewModel(
    val sectionTag: String,
    val title: String,
    var headerIsChecked: Boolean,
    val itemList: List<PersonUpdateReminderModel>?
)
