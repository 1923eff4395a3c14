/*
 * One invitee's phone, person and display data plus a selected flag.
 */
package com.ixvirio.mysmart911.domain.models

data class InviteeModel(
    val phoneUuid: String?,
    val phoneNumber: String?,
    val selected: Boolean,
    val personUuid: String?,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?

) {
    /**
     * Its backing field is transient and it sits outside the constructor, so serialization and
     * equals skip it.
     */
    @Transient
    var isChecked: Boolean = false
}
