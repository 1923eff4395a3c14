/*
 * Receives fused location updates delivered through a broadcast PendingIntent, turns the last fix
 * into a timestamped request and hands it to LocationRequestHelper. A silent-push or alarm flag
 * stored in preferences forces an immediate send; otherwise the fix is sent only if
 * shouldSendLocation approves it against the last sent location. When no user settings are stored
 * and the user is neither logged out nor anonymous, it removes the location updates tied to this
 * receiver instead.
 */
package com.ixvirio.mysmart911.util.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.storage.AppPreferences;
import app.ui2.AppPrefs;
import app.util.PermissionUtils;

import com.google.android.gms.location.LocationResult;
import com.ixvirio.mysmart911.util.networking_management.request.UserLocationRequest;

import com.google.android.gms.location.LocationServices;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    /**
     * Rebuilds the broadcast PendingIntent with the same component, action and request code 1, so
     * removeLocationUpdates can match an equal PendingIntent used for registration; FLAG_MUTABLE
     * lets the location service add the result extras.
     */
    private PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
        intent.setAction("com.ixvirio.mysmart911.util.location.LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES");

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

        return PendingIntent.getBroadcast(context, 1, intent, flags);
    }

    /**
     * Loaded from preferences on each broadcast and read by processLocation for the normal send
     * path.
     */
    private boolean silentPush, fromAlarmManager;
    private synchronized void processLocation(UserLocationRequest previousLocation, UserLocationRequest location) {
        if (LocationRequestHelper.shouldSendLocation(previousLocation, location) )
            LocationRequestHelper.sendLocation(previousLocation, location, silentPush, fromAlarmManager);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action or with no location result are ignored.
        if (intent != null && LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES.equals(intent.getAction())) {
            LocationResult result = LocationResult.extractResult(intent);
            if (result != null) {
                Location location = result.getLastLocation();

                if (AppPreferences.getUserSettings() == null &&  AppPreferences.getUserSettings() == null && AppPrefs.isUserLoggedOut() == false && AppPrefs.isUserAnonymous() == false) {
                    LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(createPendingIntent(context));
                    return;
                }

                if (PermissionUtils.isLocationTrackingEnabled() && location != null) {
                    fromAlarmManager = AppPreferences.getBooleanPref("FLAG_FROM_ALARM_MANAGER", false);
                    silentPush = AppPreferences.getBooleanPref("com.ixvirio.mysmart911.silent_push", false);
                    // Counted before any send decision, so this total includes fixes that are
                    // never sent.
                    LocationRequestHelper.recordLocation();

                    UserLocationRequest newLoc = new UserLocationRequest();
                    newLoc.setAccuracy(location.getAccuracy());
                    newLoc.setLatitude(location.getLatitude());
                    newLoc.setLongitude(location.getLongitude());
                    // The timestamp is the time of receipt, not the fix's own time, so the
                    // intervals in shouldSendLocation measure time between broadcasts.
                    newLoc.setTimestamp(System.currentTimeMillis());

                    UserLocationRequest lastLocSent = AppPreferences.getLastSentLocation();

                    // A silent push sends at once, without shouldSendLocation; its flag is cleared
                    // only after a successful send, so after a failure it stays set for the next
                    // fix.
                    if (silentPush) {
                        LocationRequestHelper.sendLocation(lastLocSent, newLoc, true, fromAlarmManager);
                        return;
                    }

                    // An alarm wake-up also skips the send decision, and its flag too is cleared
                    // only on success.
                    if (fromAlarmManager) {
                        LocationRequestHelper.sendLocation(lastLocSent, newLoc, false, true);
                        return;
                    }

                    processLocation(lastLocSent, newLoc);
                }
            }
        }
    }


    /**
     * Must equal the action set in createPendingIntent, or onReceive would ignore the update
     * broadcasts.
     */
    private static final String ACTION_PROCESS_UPDATES =
            "com.ixvirio.mysmart911.util.location.LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES";
}
