/*
 * Device details update in which only appDeviceToken is mutable and nullable, defaulting to empty.
 */
package com.ixvirio.mysmart911.domain.models

data class UpdateDeviceValuesModel(var appDeviceToken:String?="", val appOsType:String, val appOsVersion:String, val appVersion:String)
