/*
 * Response wrapper that nests the invitee list under one named field.
 */
package com.ixvirio.mysmart911.domain.models

data class InviteeListResponseModel(val mySmart911InviteeData: InviteeListModel)
