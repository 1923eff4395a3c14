package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.domain.models.registration.CarriersModel.CarrierModel;

import java.util.List;

public class CarrierListResponse {

    /**
     * Null, not an empty list, when "carriers" is missing.
     */
    @Expose
    @SerializedName("carriers")
    private List<CarrierModel> mCarrierList;

    public List<CarrierModel> getCarrierList() {
        return mCarrierList;
    }

    public void setCarrierList(List<CarrierModel> carrierList) {
        mCarrierList = carrierList;
    }
}
