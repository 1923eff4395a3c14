/*
 * Wraps one RemoveAccountModel under its only field, removeAccountRequest.
 */
package com.ixvirio.mysmart911.domain.models.accountSettings

data class UserAccountRequestModel (
    val removeAccountRequest: RemoveAccountModel
)
