/*
 * Mutable request flags for location alerts; radius and units may stay null.
 */
package com.ixvirio.mysmart911.domain.models

data class DynamicLocationRequestModel(
    var dynLocation:Boolean,
    var weatherAlertOptIn:Boolean,
    var notificationRadius:Double? = null,
    var notificationUnits:String?=null,
)
