/*
 * Describes a sign-in request as an outer object whose one field holds the username, password and
 * version strings.
 */
package com.ixvirio.mysmart911.data.model.auth

data class SignInDataModel(
    val loginRequest: LoginRequestModel
) {
    data class LoginRequestModel(
        val appVersionNumber: String,
        val osVersion: String,
        val password: String,
        val username: String
    )
}
