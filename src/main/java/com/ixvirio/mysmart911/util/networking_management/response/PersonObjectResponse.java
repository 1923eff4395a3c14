/*
 * Wraps a single PersonResponse that Gson reads from the "person" key; getPerson returns null when
 * that key is absent.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonObjectResponse {

    @Expose
    @SerializedName("person")
    private PersonResponse mPerson;

    public PersonResponse getPerson() {
        return mPerson;
    }

    public void setPerson(PersonResponse person) {
        mPerson = person;
    }
}
