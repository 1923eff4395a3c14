/*
 * A single point given as longitude and latitude doubles, with longitude first in the constructor.
 */
package com.ixvirio.mysmart911.util.networking_management.response.inbox

data class InboxShapeCenroid(
    val lng: Double,
    val lat: Double
)
