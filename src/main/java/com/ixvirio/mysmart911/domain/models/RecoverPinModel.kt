/*
 * PIN recovery result where value is required and state and message may be null.
 */
package com.ixvirio.mysmart911.domain.models

data class RecoverPinModel(val state:String?,val message:String?,val value:String)
