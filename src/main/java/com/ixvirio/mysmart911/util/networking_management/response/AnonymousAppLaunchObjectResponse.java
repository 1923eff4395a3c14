/*
 * Lets Gson read the outer JSON object whose appLaunchResponse key holds an
 * AnonymousAppLaunchResponse; the field has package access, so code in this package can also reach
 * it directly.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnonymousAppLaunchObjectResponse {

    @Expose
    @SerializedName("appLaunchResponse")
    AnonymousAppLaunchResponse mAppLaunchResponse;

    public AnonymousAppLaunchResponse getAppLaunchResponse() {
        return mAppLaunchResponse;
    }

    public void setAppLaunchResponse(AnonymousAppLaunchResponse mAppLaunchResponse) {
        this.mAppLaunchResponse = mAppLaunchResponse;
    }
}
