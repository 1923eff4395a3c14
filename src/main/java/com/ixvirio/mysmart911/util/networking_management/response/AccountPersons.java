/*
 * Serializable holder that Gson fills from the "persons" JSON array, one PersonResponse per
 * element; the list is null when the key is absent.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountPersons implements Serializable {

    @Expose
    @SerializedName("persons")
    private List<PersonResponse> mPersons;

    public List<PersonResponse> getPersons() {
        return mPersons;
    }

    public void setPersons(List<PersonResponse> persons) {
        mPersons = persons;
    }
}
