/*
 * Intent subclass for a background location request; callers create it with a context and whether
 * an alarm started it, then call start.
 */
package com.ixvirio.mysmart911.util.location;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationCallback;

public class LocationRequestBackground extends Intent {


    public LocationRequestBackground(Context context, boolean isAlarmManagerCall) {
        super();
    }

    public void start() {
    }

    public void setCallback(LocationCallback callback) {
    }

    public void cancel() {
    }

}
