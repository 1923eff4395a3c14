/*
 * Wraps one SelectedUserModel as the userRequest property, its only field.
 */
package com.ixvirio.mysmart911.data.model.user

import com.ixvirio.mysmart911.domain.models.registration.SelectedUserModel

data class SelectedUserDataModel(val userRequest: SelectedUserModel)
