/*
 * Mutable integrity-check state: the token, its update time, and the verify and block flags.
 */
package com.ixvirio.mysmart911.domain.models

data class IntegrityCheckModel(
    var tokenUpdateTime: Long,
    var token: String?,
    var shouldVerifyIntegrity: Boolean,
    var shouldBlock: Boolean,
    var isANewUser: Boolean? = null,
    var isAValidToken: Boolean? = null
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var errorMessage: String? = null
}
