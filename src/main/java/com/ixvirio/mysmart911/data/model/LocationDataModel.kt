/*
 * Wraps one UserLocationModel in a private, read-only data holder.
 */
package com.ixvirio.mysmart911.data.model

import com.ixvirio.mysmart911.domain.models.location.UserLocationModel

data class LocationDataModel(private val location: UserLocationModel)
