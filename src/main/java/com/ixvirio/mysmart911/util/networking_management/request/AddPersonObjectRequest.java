/*
 * Wraps a person request object so that Gson writes it as the value of a single "personRequest"
 * key, giving the body {"personRequest": {...}} rather than the bare object.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPersonObjectRequest {

    @SerializedName("personRequest")
    @Expose
    private AddPersonRequest mAddPersonRequest;

    public AddPersonObjectRequest(AddPersonRequest addPersonRequest) {
        mAddPersonRequest = addPersonRequest;
    }

    public AddPersonRequest getAddPersonRequest() {
        return mAddPersonRequest;
    }

    public void setAddPersonRequest(AddPersonRequest addPersonRequest) {
        mAddPersonRequest = addPersonRequest;
    }
}
