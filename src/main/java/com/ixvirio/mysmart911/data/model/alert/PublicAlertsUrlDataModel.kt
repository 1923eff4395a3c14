/*
 * Holds three map-view URL strings, with value equality from the data class.
 */
package com.ixvirio.mysmart911.data.model.alert

data class PublicAlertsUrlDataModel(val viewMapUrl: String, val viewMapV2Url: String, val viewMapContentUrl: String)
