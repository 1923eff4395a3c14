/*
 * Turns Play services availability and GoogleApiClient connection events into local broadcasts
 * that other components of the app can listen for. Each reported outcome is packed into a Bundle,
 * with a boolean status plus, on failure, a key naming the cause, and sent by broadcastStatus as
 * extras of one intent action. checkPlayServices performs the up-front availability check, while
 * onConnected and onConnectionFailed report the later client connection. The activity given to the
 * constructor is used for dialogs, resolution launches, settings lookups and the broadcast
 * manager.
 */
package playservices;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger2;
import app.util.LocationSettings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google Play Services callbacks
 */

public class PlayServicesCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private final Activity activity;

    public PlayServicesCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Broadcast status.
        Bundle b = new Bundle();
        b.putBoolean("com.ixvirio.mysmart911.google_play_status", true);
        broadcastStatus(b);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is only logged; no status is broadcast.
        Logger2.debug("PlayServices - Google Play Services OK");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Broadcast status.
        Bundle b = new Bundle();
        b.putBoolean("com.ixvirio.mysmart911.google_play_status", false);

        // Causes are tested in order: airplane mode with no connectivity, then no connectivity
        // alone, then a Play services error, so being offline in airplane mode is never reported
        // as plain no-internet.
        if (isAirplaneModeOn() && !LocationSettings.isOnline()) {
            // Broadcast status (failure caused by AirplaneMode).
            b.putInt("com.ixvirio.mysmart911.airplane_mode", 5000);
        } else if (!LocationSettings.isOnline()) {
            // Broadcast status (failure caused by no connectivity).
            b.putInt("com.ixvirio.mysmart911.no_internet", 0);
        } else {
            // Broadcast status (failure caused by Google Play Services).
            if (connectionResult.hasResolution()) {
                switch (connectionResult.getErrorCode()) {
                    // These errors start the Play services resolution flow; no error code is
                    // added, and the false status is still broadcast below.
                    case ConnectionResult.RESOLUTION_REQUIRED:
                    case ConnectionResult.SERVICE_MISSING_PERMISSION:
                    case ConnectionResult.SIGN_IN_REQUIRED:
                        try {
                            connectionResult.startResolutionForResult(activity, 1111);
                        } catch (IntentSender.SendIntentException e) {
                            Logger2.log("%s", e.getLocalizedMessage());
                        }
                        break;
                    default:
                        // Other resolvable codes are passed on as an integer; if the result has no
                        // resolution, only the false status is sent.
                        b.putInt("com.ixvirio.mysmart911.google_play_failed_status_integer",
                                connectionResult.getErrorCode());
                }
            }
        }
        broadcastStatus(b);
    }

    public void checkPlayServices(Context context) {
        GoogleApiAvailability gac = GoogleApiAvailability.getInstance();
        int result = gac.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            // A user-fixable error shows the standard dialog, and only cancelling it broadcasts a
            // status; a non-fixable one is reported as unsupported right away.
            if (gac.isUserResolvableError(result)) {
                gac.getErrorDialog(activity, result,
                        9000,
                        createCancelListener()).show();

            } else {
                Bundle b = new Bundle();
                b.putBoolean("com.ixvirio.mysmart911.google_play_status", false);
                b.putString("com.ixvirio.mysmart911.google_play_failed_status",
                        "com.ixvirio.mysmart911.google_play_not_supported");
                // Broadcast status.
                broadcastStatus(b);
            }
        } else {
            // Broadcast status.
            Bundle b = new Bundle();
            b.putBoolean("com.ixvirio.mysmart911.google_play_status", true);
            broadcastStatus(b);
        }
    }

    private void broadcastStatus(Bundle b) {
        Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
        intent.putExtras(b);
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    private DialogInterface.OnCancelListener createCancelListener() {
        return dialog -> {
            Bundle b = new Bundle();
            b.putBoolean("com.ixvirio.mysmart911.google_play_status", false);
            b.putString("com.ixvirio.mysmart911.google_play_failed_status",
                    "com.ixvirio.mysmart911.google_play_request_cancelled");
            // Broadcast status.
            broadcastStatus(b);
        };
    }

    // Whether airplane mode is on.
    private boolean isAirplaneModeOn() {
        // Reads the global airplane-mode setting, treating a missing value as off.
        return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
