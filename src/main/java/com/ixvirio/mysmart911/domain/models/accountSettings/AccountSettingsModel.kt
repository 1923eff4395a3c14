/*
 * Holds one account's settings: the user's first and last names, account email, user name,
 * reminder email and phone lists, agency names and two acceptance flags.
 */
package com.ixvirio.mysmart911.domain.models.accountSettings

import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderEmailModel
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderPhoneModel

/**
 * Only emails, phones and the two flags have no default, so callers must pass them; the names,
 * state, message and agency names are var and may change later.
 */
data class AccountSettingsModel(
    var state: String? = null,
    var message: String? = null,
    var accountUserFirstName: String? = null,
    var accountUserLastName: String? = null,
    val accountEmail: String?=null,
    val userName: String?=null,
    val emails: List<ProfileReminderEmailModel>,
    val phones: List<ProfileReminderPhoneModel>,
    var associatedPrepareAgencyNames: String?=null,
    val smartPrepareAccepted: Boolean,
    val s911Accepted: Boolean,

    )
