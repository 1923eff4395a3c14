/*
 * Wraps a single boolean flag setting inside a nested app-flag object.
 */
package com.ixvirio.mysmart911.data.model.user

data class AlertOptInDataModel(
    val appFlagSetting: AppFlagSetting
) {
    data class AppFlagSetting(
        val flagSetting: Boolean
    )
}
