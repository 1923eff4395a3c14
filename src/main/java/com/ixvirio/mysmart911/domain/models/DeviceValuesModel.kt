/*
 * Holds app and OS version details with a device token that can be changed.
 */
package com.ixvirio.mysmart911.domain.models

data class DeviceValuesModel(
    var appDeviceToken: String? = "",
    val appOsType: String,
    val appOsVersion: String,
    val appVersion: String
) {
    /**
     * Declared in the body, so equality and copy ignore it.
     */
    var shouldSendDeviceValues = false
}
