/*
 * Wraps a SwitchQaServerModel in a single status property.
 */
package com.ixvirio.mysmart911.domain.models.qa

data class SwitchServerStatusModel (
    val status: SwitchQaServerModel
)
