package app.util;

import static app.util.SdkVersionKt.isSdkAtLeast;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.ixvirio.mysmart911.MySmart911Application2;

/**
 * The device's location settings, read from the application context.
 */
public abstract class LocationSettings {

    /**
     * The system's location mode by name: "HIGH ACCURACY", "BATTERY SAVING", "DEVICE ONLY" or
     * "OFF" (the mode setting that devices before Android 9 keep).
     */
    public static String getLocationMode() {
        Context context = MySmart911Application2.applicationComponent.context();
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        switch (mode) {
            case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                return "HIGH ACCURACY";
            case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                return "BATTERY SAVING";
            case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                return "DEVICE ONLY";
            default:
                return "OFF";
        }
    }

    /**
     * True when the device's location service is switched on.
     */
    public static boolean isLocationEnabled() {
        Context context = MySmart911Application2.applicationComponent.context();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && isSdkAtLeast(AndroidVersion.PIE)) {
            return locationManager.isLocationEnabled();
        }
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True when the device has a network connection, as NetworkUtils.isConnected tells it.
     */
    public static boolean isOnline() {
        return NetworkUtils.isConnected();
    }
}
