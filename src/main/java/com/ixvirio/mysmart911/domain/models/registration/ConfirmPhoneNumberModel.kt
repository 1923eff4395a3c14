/*
 * Result of confirming a phone number: a state and message, the account user's name and image URL,
 * three map URLs, and the createNewAccount and invitee flags.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class ConfirmPhoneNumberModel(
    val state: String,
    val message: String,
    val accountUserFirstName: String,
    val accountUserLastName: String,
    val accountUserImageUrl: String,
    val viewMapUrl: String,
    val viewMapV2Url: String,
    val viewMapContentUrl: String,
    val createNewAccount: Boolean,
    val invitee: Boolean
)
