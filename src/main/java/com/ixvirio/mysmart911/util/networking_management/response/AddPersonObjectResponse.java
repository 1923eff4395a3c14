/*
 * Lets Gson map the outer JSON object, whose addPersonResponse key holds the nested result, onto
 * an AddPersonResponse.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reference to an "AddPersonResponse" object.
 */
public class AddPersonObjectResponse {

    @Expose
    @SerializedName("addPersonResponse")
    private AddPersonResponse mAddPersonResponse;

    /**
     * The only constructor takes the nested response; its parameter shadows the field, hence the
     * this qualifier.
     */
    public AddPersonObjectResponse(AddPersonResponse mAddPersonResponse) {
        this.mAddPersonResponse = mAddPersonResponse;
    }

    public AddPersonResponse getAddPersonResponse() {
        return mAddPersonResponse;
    }

    public void setAddPersonResponse(AddPersonResponse addPersonResponse) {
        mAddPersonResponse = addPersonResponse;
    }
}
