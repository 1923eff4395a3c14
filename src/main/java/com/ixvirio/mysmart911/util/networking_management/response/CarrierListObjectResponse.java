/*
 * Lets Gson read the outer JSON object whose carrierInfo key holds a CarrierListResponse; the
 * nested value is null when that key is missing.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarrierListObjectResponse {

    @Expose
    @SerializedName("carrierInfo")
    private CarrierListResponse mCarrierListResponse;

    public CarrierListResponse getCarrierListResponse() {
        return mCarrierListResponse;
    }

    public void setCarrierListResponse(CarrierListResponse mCarrierListResponse) {
        this.mCarrierListResponse = mCarrierListResponse;
    }
}
