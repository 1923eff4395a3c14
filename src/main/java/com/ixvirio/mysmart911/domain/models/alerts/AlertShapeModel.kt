/*
 * Immutable alert area: centroid, shape type, vertex list and radius.
 */
package com.ixvirio.mysmart911.domain.models.alerts

data class AlertShapeModel(
    val centroid: PublicAlertsModel.LatLongModel,
    val type: String,
    val coordinates: List<PublicAlertsModel.LatLongModel>,
    val radius: Double
)
