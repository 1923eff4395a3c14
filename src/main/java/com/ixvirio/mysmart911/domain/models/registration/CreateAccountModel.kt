/*
 * Immutable sign-up fields, including the password and the acceptTNC flag.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class CreateAccountModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val userId: String,
    val password: String,
    val acceptTNC: Boolean
)
