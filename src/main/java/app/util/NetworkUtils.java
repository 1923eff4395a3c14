package app.util;

import android.os.Build;

import com.ixvirio.mysmart911.MySmart911Application2;

import app.ui.input.AndroidUtilsKt;

/**
 * Network state of the legacy screens, read from the application context.
 */
public abstract class NetworkUtils {

    /**
     * True when the device has a Wi-Fi or cellular connection (AndroidUtilsKt.isNetworkAvailable).
     */
    public static boolean isConnected() {
        return AndroidUtilsKt.isNetworkAvailable(MySmart911Application2.applicationComponent.context());
    }

    /**
     * Error dialogs are held back while the app is in the background (no activity started), so a
     * request that fails after the user left does not pop up a dialog.
     */
    public static boolean isErrorSuppressed() {
        return !MySmart911Application2.isStarted();
    }

    /**
     * The device's maker and model, e.g. "Google Pixel 7".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
