package com.ixvirio.mysmart911.util.messaging;

import android.content.Context;

import com.ixvirio.mysmart911.domain.models.NotificationModel;
import com.ixvirio.mysmart911.util.location.LocationRequestBackground;

import app.util.LocationSettings;

import app.storage.AppPreferences;

/* Use this class to handle silent push location request */
class SilentLocationChain extends Chain {

    private Context mContext;

    /* Constructor */
    SilentLocationChain(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * A location-alert payload stops here even when location services are off, so it never reaches
     * later handlers. Every other payload is passed on.
     */
    @Override
    public void handle(NotificationModel payload) {
        /* Check if payload is "Request Location Update" type */
        if (payload.isLocationAlert()) {
            /* Check if location services is enabled */
            if (LocationSettings.isLocationEnabled()) {
                // The flag is stored before the background request starts, so it is already set
                // when the request runs.
                AppPreferences.putBooleanPref("com.ixvirio.mysmart911.silent_push", true);
                new LocationRequestBackground(mContext, false).start();
            }
        } else {
            checkNext(payload);
        }
    }
}
