/*
 * Wraps a carriers model under a single carrier info property.
 */
package com.ixvirio.mysmart911.data.model.auth

import com.ixvirio.mysmart911.domain.models.registration.CarriersModel

data class CarrierDataModel(
    val carrierInfo: CarriersModel
)
