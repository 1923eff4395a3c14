/*
 * Holds one nullable Boolean that Gson writes as {"flagSetting": value}. The constructor is
 * package-private, so code outside this package cannot create it directly; OptInRequest builds it
 * here.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppFlagSetting {

    @SerializedName("flagSetting")
    @Expose
    private Boolean flagSetting;

    AppFlagSetting(Boolean flagSetting) {
        this.flagSetting = flagSetting;
    }

    public Boolean getFlagSetting() {
        return flagSetting;
    }

    public void setFlagSetting(Boolean flagSetting) {
        this.flagSetting = flagSetting;
    }
}
