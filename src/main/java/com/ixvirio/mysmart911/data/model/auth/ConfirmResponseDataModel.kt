/*
 * Wraps a phone number confirmation model as a single response field.
 */
package com.ixvirio.mysmart911.data.model.auth

import com.ixvirio.mysmart911.domain.models.registration.ConfirmPhoneNumberModel

data class ConfirmResponseDataModel(
    val confirmResponse: ConfirmPhoneNumberModel
)
