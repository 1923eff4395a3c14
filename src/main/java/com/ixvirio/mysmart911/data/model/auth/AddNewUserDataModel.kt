/*
 * Wraps a new-user model as the person request in a container.
 */
package com.ixvirio.mysmart911.data.model.auth

import com.ixvirio.mysmart911.domain.models.registration.AddNewUserModel

data class AddNewUserDataModel(
    val personRequest: AddNewUserModel
)
