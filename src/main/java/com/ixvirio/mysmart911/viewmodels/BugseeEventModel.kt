/*
 * Carries an event's summary and description, with an optional incident id and date, plus log
 * lines.
 */
package com.ixvirio.mysmart911.viewmodels

import java.util.ArrayList

data class BugseeEventModel(
    val summary: String,
    val description: String,
    val incidentId: String? = null,
    val date: String? = null
){
    /**
     * This property is declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var logMessages: List<String> = ArrayList()
}
