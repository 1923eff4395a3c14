/*
 * Immutable data: a nullable list of premises, each with address fields and a nested
 * latitude/longitude point, plus nullable counts, flags and agency names.
 */
package com.ixvirio.mysmart911.domain.models.alerts

/**
 * Defaults apply only when an argument is omitted, and an explicit null still overrides them, so
 * readers must handle null.
 */
data class HomePremiseModel(
    val premisesList: List<PremiseModel>?,
    val unreadMessagesCount: Int? = 0,
    val displayAlertsBar: Boolean? = false,
    val prepareAgencyNames: String?,
    val displayPrepareOptinBar: Boolean? = false
) {
    data class PremiseModel(
        val uuid: String,
        val type: String,
        val streetNumber: String,
        val street1: String,
        val city: String,
        val state: String,
        val zip: String,
        val locationPoint: LocationPointModel
    ) {
        data class LocationPointModel(
            val latitude: Double,
            val longitude: Double
        )
    }
}
