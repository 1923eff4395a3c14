package models

import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel

/**
 * The account settings as the account settings screen edits them: names, email, user id, update
 * reminders and the two sharing choices, with the server's state and message. Mapped to and from
 * AccountSettingsModel by AccountSettingsMapper.
 */
data class AccountSettingsViewModel @JvmOverloads constructor(
    var state: String? = null,
    var message: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var userId: String? = null,
    var reminders: List<PersonUpdateReminderModel>? = null,
    var associatedPrepareAgencyNames: String? = null,
    var shareCustomers: Boolean = false,
    var allowPublicSafetyAssessment: Boolean = false,
    var phone: String? = null,
    var address: String? = null,
    var zipCode: String? = null
)
