/*
 * Tracks whether the app is in the foreground and keeps alert-display flags in app preferences. As
 * a lifecycle observer, onStart and onStop write the state into a static string, which
 * isForeground reads. Both also reset the can-show-alert flag from the override flag and start a
 * background location request. The static setters and getter read and change the same preference
 * keys for other code.
 */
package com.ixvirio.mysmart911.util.device_state;

import android.app.Application;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.storage.AppPreferences;

import com.ixvirio.mysmart911.util.location.LocationRequestBackground;

public class Smart911LifecycleObserver implements DefaultLifecycleObserver {

    public static void setOverrideCanShowAlertPush(boolean canShow) {
        AppPreferences.putBooleanPref("override_can_show_alert_push", canShow);
    }

    public static void setCanShowAlert(boolean canShow) {
        AppPreferences.putBooleanPref("can_show_alert", canShow);
    }

    public static boolean canShowAlert() {
        return AppPreferences.getBooleanPref("can_show_alert", true);
    }

    private boolean isOverrideCanShowAlertPush() {
        return AppPreferences.getBooleanPref("override_can_show_alert_push", false);
    }

    /**
     * True only between onStart and the next onStop; before any lifecycle event the state is null,
     * so this returns false.
     */
    public static boolean isForeground() {
        return appState != null && appState.equals("FOREGROUND");
    }

    private static String appState;

    private void onAppStateChanged() {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

        // can_show_alert becomes the inverse of the override flag, so a set override keeps alerts
        // off across each start and stop until it is cleared.
        if (!isOverrideCanShowAlertPush())
            setCanShowAlert(true);
        else
            setCanShowAlert(false);

        appState = "FOREGROUND";
        new LocationRequestBackground(application, false).start();
        onAppStateChanged();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (!isOverrideCanShowAlertPush())
            setCanShowAlert(true);
        else
            setCanShowAlert(false);

        appState = "BACKGROUND";
        new LocationRequestBackground(application, false).start();
        onAppStateChanged();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    private Application application;
}
