/*
 * Records a requested user position and stamps the request time when the object is created.
 */
package com.ixvirio.mysmart911.domain.models.location

data class UserLocationModel(
    val latitude: Double?,
    val longitude: Double?,
    val accuracy: Float?,
    val timeRequestedInMillis: Long = System.currentTimeMillis()
) {
    /**
     * The backing field is marked transient, so serializers that honor that flag skip it.
     */
    @Transient
    var locationType: String = ""
}
