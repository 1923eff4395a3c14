/*
 * Wraps a SelectedPerson under the "userRequest" key, so serializing it produces {"userRequest":
 * {"uuid": ...}} carrying one person's profile id.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedObjectPerson {

    @Expose
    @SerializedName("userRequest")
    private SelectedPerson mSelectedPerson;

    public SelectedObjectPerson(final SelectedPerson selectedPerson) {
        mSelectedPerson = selectedPerson;
    }

    public SelectedPerson getSelectedPerson() {
        return mSelectedPerson;
    }

    public void setSelectedPerson(SelectedPerson selectedPerson) {
        mSelectedPerson = selectedPerson;
    }

}
