/*
 * Wraps a join-invitee request model under one request property.
 */
package com.ixvirio.mysmart911.data.model.auth

data class JoinInviteeDataModel(
    val joinInviteeRequest: JoinInviteeRequestModel
)
