/*
 * Holds one person as a uuid, name parts, image URL and an associated-user flag.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class PersonModel(
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val imageUrl: String,
    val associatedUser: Boolean
)
