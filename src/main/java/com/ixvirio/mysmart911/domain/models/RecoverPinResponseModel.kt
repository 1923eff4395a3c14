/*
 * Response envelope whose pin property holds the RecoverPinModel recovery result.
 */
package com.ixvirio.mysmart911.domain.models

data class RecoverPinResponseModel(val pin: RecoverPinModel)
