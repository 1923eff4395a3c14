/*
 * One server entry holding a url and name, both reassignable.
 */
package com.ixvirio.mysmart911.domain.models.qa

data class SwitchQaServerModelData (
        var url: String,
        var name: String
)
