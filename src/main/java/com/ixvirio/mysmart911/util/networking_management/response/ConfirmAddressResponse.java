/*
 * Holds the geoAddresses JSON array as GeoAddress entries; the field is typed ArrayList rather
 * than List, so a setter call must pass an ArrayList.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfirmAddressResponse {

    @Expose
    @SerializedName("geoAddresses")
    private ArrayList<GeoAddress> mGeoAddresses;

    public ArrayList<GeoAddress> getGeoAddresses() {
        return mGeoAddresses;
    }

    public void setGeoAddresses(ArrayList<GeoAddress> geoAddresses) {
        mGeoAddresses = geoAddresses;
    }


}
