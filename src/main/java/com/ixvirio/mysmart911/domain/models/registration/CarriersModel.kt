/*
 * Wraps a list of carriers, each an id paired with a name.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class CarriersModel(val carriers: List<CarrierModel>) {
    data class CarrierModel(val id: Int, val name: String)
}
