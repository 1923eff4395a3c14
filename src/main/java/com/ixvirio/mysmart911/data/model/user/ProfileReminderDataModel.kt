/*
 * Wraps one ProfileReminderModel as the profileReminders property, its only field.
 */
package com.ixvirio.mysmart911.data.model.user

import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel

data class ProfileReminderDataModel(
    val profileReminders: ProfileReminderModel
)
