/*
 * Describes an anonymous registration request as an outer object whose only field holds the app,
 * device token, locale and operating-system strings.
 */
package com.ixvirio.mysmart911.data.model.auth

data class RegisterAnonymousDataModel(
    val anonymousRegRequest: AnonymousRegRequestModel
) {
    data class AnonymousRegRequestModel(
        val appId: String,
        val appVersionNumber: String,
        val deviceToken: String,
        val language: String,
        val osType: String,
        val osVersion: String,
        val timezone: String
    )
}
