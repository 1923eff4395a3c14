/*
 * Stand-in for Google Play services' FusedLocationProviderClient (not on this machine: the real
 * one asks Play services' fused location provider). Works from the device's LocationManager: the
 * current location is the newest last-known fix of the enabled providers (or none), and updates
 * requested for a PendingIntent follow the GPS and network providers and reach it as a
 * LocationResult, as the real ones do. Registrations are kept per application, so a matching
 * PendingIntent removes them from any client.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String EXTRA_LOCATION_RESULT = "com.google.android.gms.location.EXTRA_LOCATION_RESULT";
    private static final Map<Context, Map<PendingIntent, LocationListener>> REGISTRATIONS = new HashMap<>();

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Replaces any earlier request made with a matching PendingIntent. */
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        removeLocationUpdates(callbackIntent);
        LocationListener listener = location -> deliver(callbackIntent, location);
        try {
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        registrations().put(callbackIntent, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
        LocationListener listener = registrations().remove(callbackIntent);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private void deliver(PendingIntent callbackIntent, Location location) {
        Intent result = new Intent().putExtra(EXTRA_LOCATION_RESULT, LocationResult.create(Collections.singletonList(location)));
        try {
            callbackIntent.send(context, 0, result);
        } catch (PendingIntent.CanceledException e) {
            removeLocationUpdates(callbackIntent);
        }
    }

    private Map<PendingIntent, LocationListener> registrations() {
        synchronized (REGISTRATIONS) {
            return REGISTRATIONS.computeIfAbsent(context, key -> Collections.synchronizedMap(new HashMap<>()));
        }
    }
}
