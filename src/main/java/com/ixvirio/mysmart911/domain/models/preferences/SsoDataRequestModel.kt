/*
 * Wraps one SsoDataModel under an ssoData field, with no other data.
 */
package com.ixvirio.mysmart911.domain.models.preferences

data class SsoDataRequestModel(
	val ssoData : SsoDataModel
)
