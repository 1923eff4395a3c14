/*
 * Wraps the dynamic location settings object under the single JSON key "dynLocationRequest", so
 * the body is {"dynLocationRequest": {...}}. The Java names spell out "Dynamic" while the key uses
 * the short "dyn" form; only the annotation value decides the key.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllowDynamicLocationObjectRequest {

    @SerializedName("dynLocationRequest")
    @Expose
    private AllowDynamicLocationRequest mDynamicLocationRequest;

    public AllowDynamicLocationObjectRequest(AllowDynamicLocationRequest dynamicLocationRequest) {
        mDynamicLocationRequest = dynamicLocationRequest;
    }

    public AllowDynamicLocationRequest getDynamicLocationRequest() {
        return mDynamicLocationRequest;
    }

    public void setDynamicLocationRequest(AllowDynamicLocationRequest dynamicLocationRequest) {
        mDynamicLocationRequest = dynamicLocationRequest;
    }
}
