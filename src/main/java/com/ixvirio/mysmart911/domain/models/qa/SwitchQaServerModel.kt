/*
 * Holds a response state, an optional message and an optional list of servers.
 */
package com.ixvirio.mysmart911.domain.models.qa

data class SwitchQaServerModel (
        val state: String,
        val message: String?,
        val data: List<SwitchQaServerModelData>?
    ) {

    /**
     * Mutable body field that starts empty and is left out of equals and copy.
     */
    var selectedServer = ""

}
