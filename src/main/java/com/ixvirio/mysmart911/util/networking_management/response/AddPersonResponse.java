/*
 * Carries the identifier returned for an added person, read from the personUuId key, plus the
 * members inherited from GenericResponse.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPersonResponse extends GenericResponse {

    @Expose
    @SerializedName("personUuId")
    private String mPersonUuiid;

    public String getPersonUuiid() {
        return mPersonUuiid;
    }

    public void setPersonUuiid(String personUuiid) {
        mPersonUuiid = personUuiid;
    }

}
