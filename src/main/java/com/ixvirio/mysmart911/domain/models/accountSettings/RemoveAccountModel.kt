/*
 * Holds a user name, password and reason, all required and non-null.
 */
package com.ixvirio.mysmart911.domain.models.accountSettings

data class RemoveAccountModel(
    val username :String,
    val password: String,
    val reason: String

)
