/*
 * Holds the carriers JSON array as a list of CarrierResponse, one per element; the list is null,
 * not empty, when the key is absent.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarrierListResponse {

    @Expose
    @SerializedName("carriers")
    private List<CarrierResponse> mCarrierList;

    public List<CarrierResponse> getCarrierList() {
        return mCarrierList;
    }

    public void setCarrierList(List<CarrierResponse> carrierList) {
        mCarrierList = carrierList;
    }
}
