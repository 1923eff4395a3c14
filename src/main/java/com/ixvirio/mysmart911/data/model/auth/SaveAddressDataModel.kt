/*
 * Wraps one GeoAddressModel in an outer object that has only that field.
 */
package com.ixvirio.mysmart911.data.model.auth

import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel

data class SaveAddressDataModel(
        val mySmartAppGeoAddress: GeoAddressModel
) {
}
