/*
 * Static accessors over AppPreferences for a few keys: the screen to show, the anonymous and
 * logged-out flags, and a stored app version number. maybeShowWelcomeFlow is a one-shot migration.
 * It runs when the stored version is still at or below 211 and the user either has settings or is
 * anonymous. It then writes version 373, marks the welcome flow shown, points the screen at HOME
 * and clears the logged-out flag.
 */
package app.ui2;

import app.storage.AppPreferences;

public abstract class AppPrefs {
    public static String getScreenToShow() {
        // Returns an empty string when no screen has been stored yet.
        return AppPreferences.getStringPref("KEY_USER_SCREEN_TO_SHOW", "");
    }

    public static void maybeShowWelcomeFlow(String screenId) {
        // A fresh install with no saved settings and no anonymous flag is left alone. Once 373 is
        // written, the version check fails (373 > 211), so later calls do nothing.
        if (isLegacyVersion() && (AppPreferences.getUserSettings() != null || isUserAnonymous())) {
            storeAppVersion();
            AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
            setScreenToShow(AddressConstants.ScreenId.HOME.name());
            setUserLoggedOut(false);
        }
    }

    public static boolean isUserAnonymous() {
        return AppPreferences.getBooleanPref("KEY_USER_IS_ANONYMOUS", false);
    }

    public static boolean isUserLoggedOut() {
        return AppPreferences.getBooleanPref("com.ixvirio.mysmart911.user_logged_out", false);
    }

    public static void storeAppVersion() {
        AppPreferences.putIntPref("STORED_APP_VERSION", 373);
    }

    public static void setUserAnonymous(boolean isAnonymous) {
        AppPreferences.putBooleanPref("KEY_USER_IS_ANONYMOUS", isAnonymous);
    }

    public static void setUserLoggedOut(boolean userLoggedOut) {
        AppPreferences.putBooleanPref("com.ixvirio.mysmart911.user_logged_out", userLoggedOut);
    }

    public static void setScreenToShow(String screenToShow) {
        AppPreferences.putStringPref("KEY_USER_SCREEN_TO_SHOW", screenToShow);
    }

    // True when no version above 211 has been stored yet.
    private static boolean isLegacyVersion() {
        return AppPreferences.getIntPref("STORED_APP_VERSION", 211) <= 211;
    }
}
