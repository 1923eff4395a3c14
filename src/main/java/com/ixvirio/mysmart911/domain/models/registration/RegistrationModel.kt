/*
 * Holds registration input; lastKnownRoute sits in the body, so equals, copy and toString ignore
 * it.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class RegistrationModel(
    val selectedWelcomePage: String = "",
    var mobileNumber: String = "",
    var confirmCode: String = ""
) {
    var lastKnownRoute: String = ""
}
