/*
 * Builds the body {"appFlagSetting": {"flagSetting": value}} from one Boolean; a null argument
 * yields an empty inner object under Gson's default null handling.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptInRequest {

    @SerializedName("appFlagSetting")
    @Expose
    private AppFlagSetting appFlagSetting;

    public OptInRequest(Boolean flagSetting) {
        this.appFlagSetting = new AppFlagSetting(flagSetting);
    }
}
