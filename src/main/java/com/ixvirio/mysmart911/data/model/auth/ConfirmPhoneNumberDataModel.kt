/*
 * Carries a phone confirmation request inside one wrapper.
 */
package com.ixvirio.mysmart911.data.model.auth

/**
 * Not a data class, so equality compares references.
 */
class ConfirmPhoneNumberDataModel(
    val confirmRequest: ConfirmRequestModel
) {
    data class ConfirmRequestModel(
        val appId: String,
        val phoneNumber: String,
        val confirmCode: String
    )
}
