/*
 * Describes one shape by its type string, a centroid, a list of coordinate points and a radius.
 */
package com.ixvirio.mysmart911.util.networking_management.response.inbox

data class InboxShape(
    val centroid: InboxShapeCenroid,
    val type: String,
    val coordinates: List<InboxShapeCenroid>,
    val radius: Double
)
