/*
 * Wraps an UpdateDeviceValuesModel under a single deviceValues field.
 */
package com.ixvirio.mysmart911.domain.models

data class DeviceValuesServerModel(
    val deviceValues: UpdateDeviceValuesModel
)
