/*
 * Wraps a GeoAddress so that Gson writes it under the JSON key mySmartAppGeoAddress, giving a body
 * of the form {"mySmartAppGeoAddress": {...}}. The constructor and the setter both keep the
 * caller's object by reference.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.util.networking_management.response.GeoAddress;

public class SaveAddressRequest {
    @SerializedName("mySmartAppGeoAddress")
    @Expose
    private GeoAddress mGeoAddress;

    public SaveAddressRequest(GeoAddress address) {
        mGeoAddress = address;
    }

    public GeoAddress getGeoAddress() {
        return mGeoAddress;
    }

    public void setGeoAddress(GeoAddress address) {
        mGeoAddress = address;
    }
}
