/*
 * Wraps the uuid of a selected user, compared by value as a data class.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class SelectedUserModel(
    val uuid: String
)
