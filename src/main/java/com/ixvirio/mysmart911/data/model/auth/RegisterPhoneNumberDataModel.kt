/*
 * Describes a phone-number registration request as an outer object with one field holding app,
 * locale and OS strings plus the phone number and carrier.
 */
package com.ixvirio.mysmart911.data.model.auth

data class RegisterPhoneNumberDataModel(
    val mySmartRegRequest: RegisterPhoneNumberModel
) {
    data class RegisterPhoneNumberModel(
        val appId: String,
        val appVersionNumber: String,
        val language: String,
        val osType: String,
        val osVersion: String,
        val timezone: String,
        val phoneNumber: String,
        val carrier: String
    )
}
