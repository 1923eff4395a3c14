/*
 * Nests a DisplayLocationAlerts under the dynLocationRequest key for Gson; the single constructor
 * requires that value, so an instance starts with the settings already attached.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayLocationAlertsObject {

    @Expose
    @SerializedName("dynLocationRequest")
    private DisplayLocationAlerts mDynamicLocationRequest;

    /**
     * Stores the given settings as they are; passing null leaves the wrapper empty.
     */
    public DisplayLocationAlertsObject(DisplayLocationAlerts displayLocationAlerts) {
        mDynamicLocationRequest = displayLocationAlerts;
    }

    public DisplayLocationAlerts getDynamicLocationRequest() {
        return mDynamicLocationRequest;
    }

    public void setDynamicLocationRequest(DisplayLocationAlerts dynamicLocationRequest) {
        mDynamicLocationRequest = dynamicLocationRequest;
    }
}
