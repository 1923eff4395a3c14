/*
 * Wraps a RegisterPhoneNumberRequest under the JSON key named in its annotation, so Gson emits one
 * outer object with the device and phone fields nested inside; getRequest and setRequest read and
 * replace that nested reference.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPhoneNumberRequestObject {

    @SerializedName("mySmartRegRequest")
    @Expose
    private RegisterPhoneNumberRequest mRequest;

    public RegisterPhoneNumberRequestObject(RegisterPhoneNumberRequest request) {
        mRequest = request;
    }

    public RegisterPhoneNumberRequest getRequest() {
        return mRequest;
    }

    public void setRequest(RegisterPhoneNumberRequest request) {
        mRequest = request;
    }
}
