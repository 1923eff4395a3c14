package gb;

import app.storage.AppPreferences;

/**
 * Location requests that run apart from the user's tracking setting: one asked by a silent push,
 * one started by the alarm manager. Each stays set until a location has been sent for it
 * (LocationRequestHelper clears both flags).
 */
public abstract class ProgressHelper {

    /**
     * A silent push asked for the device's location.
     */
    public static boolean isTrackingActive() {
        return AppPreferences.getBooleanPref("com.ixvirio.mysmart911.silent_push", false);
    }

    /**
     * The alarm manager started a location request that has not been sent yet.
     */
    public static boolean isTrackingPending() {
        return AppPreferences.getBooleanPref("FLAG_FROM_ALARM_MANAGER", false);
    }
}
