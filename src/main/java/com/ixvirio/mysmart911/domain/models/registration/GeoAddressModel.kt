/*
 * Holds a geocoded address, its match flags and optional coordinates, all Serializable;
 * getFormattedAddress builds one display line from the address parts.
 */
package com.ixvirio.mysmart911.domain.models.registration

import java.io.Serializable

data class GeoAddressModel(
    val userEnteredAddress: Boolean,
    val status: String?,
    val formattedAddressType: String?,
    val partialMatch: Boolean,
    val streetNumber: String?,
    val street: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val residenceType: String?,
    var locationPoint: LocationPointModel?
) : Serializable {

    data class LocationPointModel(
        val latitude: Double,
        val longitude: Double
    ) : Serializable

    /**
     * Null or blank parts are skipped: 12, Main St, Austin, no state and 78701 give "12 Main St -
     * Austin 78701", while a blank zip leaves a trailing space.
     */
    fun getFormattedAddress(): String {
        var address = ""
        if (streetNumber?.isNotBlank() == true) address += "$streetNumber "
        if (street?.isNotBlank() == true) address += "$street - "
        if (city?.isNotBlank() == true) address += "$city "
        if (state?.isNotBlank() == true) address += "$state "
        if (zip?.isNotBlank() == true) address += "$zip"
        return address
    }
}
