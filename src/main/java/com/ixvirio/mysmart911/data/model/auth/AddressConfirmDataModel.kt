/*
 * Nests a list of geo addresses inside two wrapper objects.
 */
package com.ixvirio.mysmart911.data.model.auth

import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel

data class AddressConfirmDataModel(
    val mySmartAppAddressConfirm: AddressConfirmGeoAddressModel
){
    /**
     * Nothing here requires the list to be non-empty.
     */
    data class AddressConfirmGeoAddressModel(
        val geoAddresses: List<GeoAddressModel>
    )
}
