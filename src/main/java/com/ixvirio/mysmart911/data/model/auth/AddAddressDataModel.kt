/*
 * Wraps an address update model in a single-property container.
 */
package com.ixvirio.mysmart911.data.model.auth

import com.ixvirio.mysmart911.domain.models.registration.AddAddressModel

data class AddAddressDataModel(
    val updateAddress: AddAddressModel
)
