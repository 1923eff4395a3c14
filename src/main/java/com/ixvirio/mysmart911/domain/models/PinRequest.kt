/*
 * Request body holding a single PIN string, which PinRequestModel wraps.
 */
package com.ixvirio.mysmart911.domain.models

data class PinRequest(val pin:String)
