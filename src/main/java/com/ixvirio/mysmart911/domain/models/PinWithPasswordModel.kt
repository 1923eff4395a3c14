/*
 * Carries only a password, which RecoverPinRequestModel wraps as pinWithPassword.
 */
package com.ixvirio.mysmart911.domain.models

data class PinWithPasswordModel(val password:String)
