/*
 * Envelope placing the password model under the pinWithPassword property name.
 */
package com.ixvirio.mysmart911.domain.models

data class RecoverPinRequestModel(val pinWithPassword: PinWithPasswordModel)
