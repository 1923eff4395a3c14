/*
 * Carries one person profile id, which Gson reads and writes under the JSON key "uuid" rather than
 * the field name.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedPerson {

    @Expose
    @SerializedName("uuid")
    private String mPersonProfileId;

    public String getPersonProfileId() {
        return mPersonProfileId;
    }

    public void setPersonProfileId(String id) {
        mPersonProfileId = id;
    }

}
