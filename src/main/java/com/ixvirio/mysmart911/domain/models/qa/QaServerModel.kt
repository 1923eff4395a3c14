/*
 * Holds two strings: selectedServer and selectedCountryColo.
 */
package com.ixvirio.mysmart911.domain.models.qa

data class QaServerModel(
    val selectedServer: String,
    val selectedCountryColo: String,
)
