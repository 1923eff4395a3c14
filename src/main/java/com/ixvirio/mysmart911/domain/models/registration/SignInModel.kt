/*
 * Pairs a user name and password as one immutable value with generated equality.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class SignInModel(
    val userName: String,
    val password: String
)
