/*
 * Equality uses only phoneNumber; confirmationCode and carrier are mutable body properties that
 * start empty.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class VerifyPhoneNumberModel(
    val phoneNumber: String
){
    var confirmationCode: String = ""
    var carrier: String = ""
}
