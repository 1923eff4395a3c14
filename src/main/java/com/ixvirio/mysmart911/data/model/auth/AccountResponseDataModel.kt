/*
 * Wraps an account response of state, message and optional profile.
 */
package com.ixvirio.mysmart911.data.model.auth

import com.ixvirio.mysmart911.domain.models.profile.PersonProfileModel

data class AccountResponseDataModel(
    val mySmart911AccountResponse: MySmart911AccountResponse
) {
    data class MySmart911AccountResponse(
        val state: String,
        val message: String,
        var personProfile: PersonProfileModel?
    )
}
