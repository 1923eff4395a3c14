/*
 * Holds one phone's alert settings; its id and number may be null.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class PhonePrefernceListModel (
    val phoneId: Int?,
    val phoneNumber: String?,
    val enabledForAlert: Boolean,
    val mobile: Boolean,
    val stopSMSAlert: Boolean,
)
