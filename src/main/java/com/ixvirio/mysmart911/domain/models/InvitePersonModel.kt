/*
 * Pairs a person's UUID with a phone number for an invite.
 */
package com.ixvirio.mysmart911.domain.models

data class InvitePersonModel(
    val personUuid: String,
    val phoneNumber: String
)
