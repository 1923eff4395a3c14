/*
 * Stand-in for Google Play services' LocationServices (not on this machine: the real clients talk
 * to Play services). Hands out the stand-in fused location and settings clients, which work from
 * the device's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
