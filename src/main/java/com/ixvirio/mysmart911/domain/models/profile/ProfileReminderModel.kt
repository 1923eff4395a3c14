/*
 * Holds the lists of email and phone reminder entries.
 */
package com.ixvirio.mysmart911.domain.models.profile

data class ProfileReminderModel(
    val emails: List<ProfileReminderEmailModel>,
    val phones: List<ProfileReminderPhoneModel>
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; only this class can set it.
     */
    var state: String? = null
        private set
}
