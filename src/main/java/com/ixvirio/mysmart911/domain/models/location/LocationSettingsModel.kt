/*
 * Holds one location fix and the provider that produced it, and can be sent whole through Java
 * serialization.
 */
package com.ixvirio.mysmart911.domain.models.location

import java.io.Serializable

data class LocationSettingsModel(
    val provider: String = "Google"
) : Serializable {
    /**
     * These body properties sit outside the constructor, so equals, hashCode and copy look only at
     * provider.
     */
    var latitude: Double = -1.0
    var longitude: Double = -1.0
    var altitude: Double = -1.0
    var bearing: Float? = null
    var accuracy: Float = 0f
    var batteryLevel: Double? = null
    var time: Long? = null
}
