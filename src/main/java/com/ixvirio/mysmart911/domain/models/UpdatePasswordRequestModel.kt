/*
 * Envelope nesting UpdatePasswordModel under the updatePass property name.
 */
package com.ixvirio.mysmart911.domain.models

data class UpdatePasswordRequestModel(val updatePass:UpdatePasswordModel)
