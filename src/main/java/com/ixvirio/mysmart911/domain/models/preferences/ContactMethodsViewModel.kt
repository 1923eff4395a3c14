package com.ixvirio.mysmart911.domain.models.preferences

/** View model class for a list of contact methods. */
data class ContactMethodsViewModel(val emailList: List<EmailPreferencesListModel>)
