/*
 * Wraps an address request under the single JSON key "updateAddress", so the serialized body has
 * one outer object whose only member holds the street, city, zip and other address strings.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressObjectRequest {

    @SerializedName("updateAddress")
    @Expose
    private AddressRequest mUpdateAddress;

    public AddressObjectRequest(AddressRequest updateAddress) {
        mUpdateAddress = updateAddress;
    }

    public AddressRequest getUpdateAddress() {
        return mUpdateAddress;
    }

    public void setUpdateAddress(AddressRequest updateAddress) {
        mUpdateAddress = updateAddress;
    }
}
