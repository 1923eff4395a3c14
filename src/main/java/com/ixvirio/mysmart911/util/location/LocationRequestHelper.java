/*
 * Decides when a new location fix is uploaded, sends it and keeps per-outcome counters in
 * preferences. The receiver calls shouldSendLocation with the last sent fix and the new one, then
 * sendLocation. On success, the callback saves the fix as the last sent location and raises the
 * silent-push, alarm or normal sent counter; on error it raises the failure counter. Each counter
 * change posts a LocationCounterEvent on the default EventBus. Distance and time thresholds are
 * larger while the app is in the background.
 */
package com.ixvirio.mysmart911.util.location;

import app.storage.AppPreferences;
import app.util.LocationDistance;

import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.request.LocationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UserLocationRequest;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;

import network.ApiCallback;
import network.ApiError;

import event.LocationCounterEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class LocationRequestHelper {
    /**
     * On success the fix is saved as the last sent location before counting, so the next
     * shouldSendLocation compares against it. Silent push wins over the alarm flag, and only the
     * matching preference flag is cleared, so the next fix takes the normal path. On error nothing
     * is saved or cleared.
     */
    static synchronized void sendLocation(final UserLocationRequest previous, final UserLocationRequest location, final boolean silentPush, final boolean fromAlarmManager) {
        ApiManager.getInstance().updateLocation(new LocationObjectRequest(location), new ApiCallback() {
            @Override
            public void onError(ApiError error) {
                LocationRequestHelper.handleFailure();
            }

            @Override
            public void onSuccess(Object model) {
                handleResponse((GenericObjectResponse) model);
            }

            public void handleResponse(GenericObjectResponse model) {

                AppPreferences.saveLastSentLocation(location);

                if (silentPush) {
                    AppPreferences.putBooleanPref("com.ixvirio.mysmart911.silent_push", false);
                    LocationRequestHelper.handleSilentPush();
                } else if (fromAlarmManager) {
                    AppPreferences.putBooleanPref("FLAG_FROM_ALARM_MANAGER", false);
                    LocationRequestHelper.handleAlarmSent();
                } else {
                    LocationRequestHelper.handleSent();
                }
            }
        });
    }

    /**
     * Distance at or above which a move counts as far: 100 in the foreground, 250 in the
     * background.
     */
    private static float getDistanceThreshold() {
        return Smart911LifecycleObserver.isForeground() ? 100f : (250f);
    }

    /**
     * Minimum time between sends for moderate moves: one minute in the foreground, fifteen minutes
     * in the background, in milliseconds to match the timestamps.
     */
    private static long getMinInterval() {
        return Smart911LifecycleObserver.isForeground() ? (60 * 1000L) : (15 * 60 * 1000L);
    }

    static void handleFailure() {
        incrementFailureCounter();
    }

    static void handleSilentPush() {
        incrementSilentPushCounter();
    }

    static void handleSent() {
        incrementSentCounter();
    }

    static void handleAlarmSent() {
        incrementAlarmCounter();
    }

    /**
     * Each counter is a read, increment and write of an int preference, synchronized on the class
     * so two calls cannot both read the same old value; the event is posted after the write, so
     * listeners read the new count.
     */
    private static synchronized void incrementAlarmCounter() {
        int value = AppPreferences.getIntPref("FLAG_LOCATION_COUNTER_ALARM", 0);
        ++value;
        AppPreferences.putIntPref("FLAG_LOCATION_COUNTER_ALARM", value);
        EventBus.getDefault().post(new LocationCounterEvent());
    }

    private static synchronized void incrementFailureCounter() {
        int value = AppPreferences.getIntPref("FLAG_LOCATION_COUNTER_FAILURE", 0);
        ++value;
        AppPreferences.putIntPref("FLAG_LOCATION_COUNTER_FAILURE", value);
        EventBus.getDefault().post(new LocationCounterEvent());
    }

    private static synchronized void incrementSentCounter() {
        int value = AppPreferences.getIntPref("FLAG_LOCATION_COUNTER_SENT", 0);
        ++value;
        AppPreferences.putIntPref("FLAG_LOCATION_COUNTER_SENT", value);
        EventBus.getDefault().post(new LocationCounterEvent());
    }

    /**
     * Also saves the current time as the last silent push time before posting.
     */
    private static synchronized void incrementSilentPushCounter() {
        int value = AppPreferences.getIntPref("FLAG_LOCATION_COUNTER_SILENT_PUSH", 0);
        ++value;
        AppPreferences.putIntPref("FLAG_LOCATION_COUNTER_SILENT_PUSH", value);
        saveLastSilentPush(System.currentTimeMillis());
        EventBus.getDefault().post(new LocationCounterEvent());
    }

    /**
     * Counts every fix that passed the receiver's checks, whether or not it is sent later.
     */
    static synchronized void recordLocation() {
        int value = AppPreferences.getIntPref("FLAG_LOCATION_COUNTER", 0);
        ++value;
        AppPreferences.putIntPref("FLAG_LOCATION_COUNTER", value);
        EventBus.getDefault().post(new LocationCounterEvent());
    }

    private static void saveLastSilentPush(long lastSilentTime) {
        AppPreferences.putLongPref("FLAG_LOCATION_LAST_SILENT_PUSH", lastSilentTime);
    }

    /**
     * Results of the most recent shouldSendLocation call, kept in statics and rewritten on each
     * call; when previous is null, distance keeps its value from an earlier call.
     */
    private static boolean recordSentLocation, accuracyImproved, firstLocation, intervalDue, distanceFar;
    private static int distance;

    /**
     * True for the first fix, or when any of four tests passes: the accuracy value shrank,
     * compared after truncation to int (so 12.9 against 12.1 is no gain); the distance is 10 or
     * less and three hours or more have passed; the distance is over 10 but below the threshold
     * and the minimum interval has passed; or the distance is at least the threshold, whatever the
     * time. In the background, for example, a move of 300 sends at once, a move of 50 waits 15
     * minutes and a move of 5 waits three hours.
     */
    static synchronized boolean shouldSendLocation(UserLocationRequest previous, UserLocationRequest location) {
        accuracyImproved = false;
        recordSentLocation = false;
        intervalDue = false;
        distanceFar = false;
        firstLocation = (previous == null);

        boolean out = false;
        if (firstLocation) {
            out = true;
        } else {
            distance = LocationDistance.distanceMeters(location, previous);
            long timeDiff = location.getTimestamp() - previous.getTimestamp();
            accuracyImproved = ((int) location.getAccuracy()) < ((int) previous.getAccuracy());
            recordSentLocation = ((timeDiff >= getMinInterval()) && (distance > 10) && (distance < (int) getDistanceThreshold()));
            intervalDue = ((distance <= 10) && (timeDiff >= IDLE_DEVICE_INTERVAL));
            distanceFar = (distance >= ((int) getDistanceThreshold()));

            if (accuracyImproved || intervalDue || recordSentLocation || distanceFar) {
                out = true;
            }
        }

        return out;
    }


    /**
     * Three hours in milliseconds, 10,800,000, which still fits in int arithmetic before widening.
     */
    private static final long THREE_HOURS = (1000 * 60 * 60 * 3);
    private static final long IDLE_DEVICE_INTERVAL = THREE_HOURS;
}
