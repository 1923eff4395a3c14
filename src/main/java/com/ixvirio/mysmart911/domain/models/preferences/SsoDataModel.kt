/*
 * Carries an SSO state, URL and optional message; only message may be null.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class SsoDataModel(
	val state : String,
	val message : String?,
	val ssoURL : String
)
