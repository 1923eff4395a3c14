/*
 * Holds a push notification payload whose type string is classified by case-insensitive comparison
 * against fixed names.
 */
package com.ixvirio.mysmart911.domain.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * The aps value is filled from either the rave-aps key or the aps key.
 */
data class NotificationModel(val type: String, val groupId: String?, val sound: String?, @SerializedName(value = "rave-aps", alternate = ["aps"]) val aps: NotificationAps) {
    /**
     * Uppercasing makes device_push or Device_Push match too, and a blank type fails every check.
     */
    fun isGeoBasedMessageAlert() = type.isNotBlank() && type.uppercase(Locale.ROOT) == "DEVICE_PUSH"

    fun isPublicAlert() = type.isNotBlank() && type.uppercase(Locale.ROOT) == "PUBLIC_ALERT"

    fun isLocationAlert() = type.isNotBlank() && type.uppercase(Locale.ROOT) == "SEND_LOCATION"

    fun isUnknownAlert() = type.isNotBlank() && type.uppercase(Locale.getDefault()) == "UNKNOWN"

}
