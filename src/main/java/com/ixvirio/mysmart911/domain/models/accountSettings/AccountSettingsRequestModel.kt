/*
 * Wraps one account settings model in a single-field container.
 */
package com.ixvirio.mysmart911.domain.models.accountSettings

data class AccountSettingsRequestModel(
    val mySmart911AccountSettings: AccountSettingsModel
)
