/*
 * Holds a new user's names; email and dob start empty and are set later.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class AddNewUserModel(
    val firstName: String,
    val lastName: String
) {
    var email: String = ""
    var dob: String = ""
    /**
     * Marks the image's backing field transient, so field-based serializers skip it.
     */
    @Transient
    var image: String? = null
}
