/*
 * Wraps an invitee list that may be null rather than empty.
 */
package com.ixvirio.mysmart911.domain.models

data class InviteeListModel(val invitees: List<InviteeModel>?)
