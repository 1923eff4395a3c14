/*
 * Envelope nesting a PinRequest under the pinRequest property name.
 */
package com.ixvirio.mysmart911.domain.models

data class PinRequestModel(val pinRequest:PinRequest)
