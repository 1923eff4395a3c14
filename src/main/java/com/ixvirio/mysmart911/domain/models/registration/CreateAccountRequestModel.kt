/*
 * Nests a CreateAccountModel under a single createAccountRequest property.
 */
package com.ixvirio.mysmart911.domain.models.registration

data class CreateAccountRequestModel(
    val createAccountRequest: CreateAccountModel
)
