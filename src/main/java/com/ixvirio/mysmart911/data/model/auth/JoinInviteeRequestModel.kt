/*
 * Holds one join flag, which is true unless the caller passes false.
 */
package com.ixvirio.mysmart911.data.model.auth

data class JoinInviteeRequestModel(
    val wantToJoin: Boolean = true
)
