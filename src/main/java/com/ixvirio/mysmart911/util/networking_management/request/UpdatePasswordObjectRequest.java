/*
 * Wraps an UpdatePasswordRequest under the JSON key updatePass, producing a body of the form
 * {"updatePass": {"newPass", "oldPass", "username"}}. The wrapped object is held by reference and
 * can be replaced through the setter.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePasswordObjectRequest {
    @SerializedName("updatePass")
    @Expose
    private UpdatePasswordRequest mUpdatePasswordRequest;

    public UpdatePasswordObjectRequest(UpdatePasswordRequest updatePasswordRequest) {
        mUpdatePasswordRequest = updatePasswordRequest;
    }

    public UpdatePasswordRequest getUpdatePasswordRequest() {
        return mUpdatePasswordRequest;
    }

    public void setUpdatePasswordRequest(UpdatePasswordRequest updatePasswordRequest) {
        mUpdatePasswordRequest = updatePasswordRequest;
    }
}
