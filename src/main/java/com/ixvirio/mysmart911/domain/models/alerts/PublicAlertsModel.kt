/*
 * Immutable alert record with Long send and expiry times and a centroid, whose nested LatLongModel
 * also serves AlertShapeModel.
 */
package com.ixvirio.mysmart911.domain.models.alerts

data class PublicAlertsModel(
    val identifier: String,
    val groupId: String,
    val title: String,
    val author: String,
    val body: String,
    val sendTime: Long,
    val expireTime: Long,
    val mainCentroid : LatLongModel
) {
    data class LatLongModel(
        val lat: Double,
        val lng: Double
    )
}
