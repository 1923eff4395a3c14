/*
 * Holds a persons response: a state string, a message, and the returned list of PersonModel
 * entries.
 */
package com.ixvirio.mysmart911.data.model.user

import com.ixvirio.mysmart911.domain.models.registration.PersonModel

data class PersonResponseDataModel(
    val personsResponse: PersonResponseModel
) {
    data class PersonResponseModel(
        val state: String,
        val message: String,
        val persons: ArrayList<PersonModel>
    )
}
