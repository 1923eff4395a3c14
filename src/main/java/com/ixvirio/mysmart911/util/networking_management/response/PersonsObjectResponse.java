/*
 * Maps the "personsResponse" JSON object onto an AccountPersons, next to the fields
 * GenericResponse declares; getPersonsResponse returns null if the key was absent.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonsObjectResponse extends GenericResponse {

    @Expose
    @SerializedName("personsResponse")
    private AccountPersons mPersonsResponse;

    public AccountPersons getPersonsResponse() {
        return mPersonsResponse;
    }

    public void setPersonsResponse(AccountPersons personsResponse) {
        mPersonsResponse = personsResponse;
    }
}
