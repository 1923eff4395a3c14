/*
 * Integrity token with its update time; only the new-user flag can change.
 */
package com.ixvirio.mysmart911.domain.models

data class IntegrityTokenModel(
    val tokenUpdateTime: Long,
    val token: String,
    var isANewuser: Boolean? = null,
)
