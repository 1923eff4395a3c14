/*
 * Holds a point as longitude then latitude, so positional construction passes lng first.
 */
package com.ixvirio.mysmart911.domain.models.inbox

data class InboxShapeCentroidModel(
    val lng: Double,
    val lat: Double
)
