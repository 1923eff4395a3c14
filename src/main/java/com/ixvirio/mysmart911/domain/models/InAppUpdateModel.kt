/*
 * Wraps a mutable Int-to-Int map held in a reassignable property.
 */
package com.ixvirio.mysmart911.domain.models

data class InAppUpdateModel(
    var data: MutableMap<Int, Int>,
)
