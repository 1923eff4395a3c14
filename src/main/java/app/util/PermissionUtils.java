/*
 * Permission and location-readiness checks built on the application component's context. Each
 * single check compares checkSelfPermission with AVAILABLE. API-level tests from SdkVersionKt
 * decide which location permissions to request and whether the location mode matters. Requests and
 * rationale queries go straight to ActivityCompat with the caller's activity. Tracking state
 * combines the fine-location grant with user settings from AppPreferences and flags from
 * ProgressHelper.
 */
package app.util;

import static app.util.SdkVersionKt.isSdkAtLeast;
import static app.util.SdkVersionKt.isSdkExactly;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.ixvirio.mysmart911.MySmart911Application2;

import java.util.Arrays;

import app.storage.AppPreferences;
import gb.ProgressHelper;

public abstract class PermissionUtils {
    public static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(MySmart911Application2.applicationComponent.context(), permission) == AVAILABLE;
    }

    public static boolean isBackgroundLocationGranted() {
        // Background location is a separate permission only from Android 10, so lower levels
        // report it as granted.
        if (isSdkAtLeast(AndroidVersion.TEN)) {
            return isGranted(backgroundLocationPermission());
        }
        return true;
    }

    public static boolean isCoarseLocationGranted() {
        return isGranted(coarseLocationPermission());
    }

    public static boolean isFineLocationGranted() {
        return isGranted(fineLocationPermission());
    }

    public static boolean isLocationAccuracyHigh() {
        // From PIE onward the mode is not read. Below PIE, any mode string other than the two
        // listed gives false.
        if (isSdkAtLeast(AndroidVersion.PIE)) {
            return true;
        }
        String locationEngineConfig = LocationSettings.getLocationMode();
        return locationEngineConfig.equals("HIGH ACCURACY") || locationEngineConfig.equals("BATTERY SAVING");
    }

    public static boolean allGranted(int[] grantResults) {
        // An empty array gives true, because allMatch over no elements is true. An array such as
        // {0, -1} gives false.
        return Arrays.stream(grantResults).allMatch(grant -> isGrantSuccess(grant));
    }

    public static boolean canUseLocation() {
        return isFineLocationGranted() && LocationSettings.isLocationEnabled();
    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (isSdkAtLeast(AndroidVersion.PIE)) {
            // LocationManager.isLocationEnabled exists only from API 28. Older devices count
            // location as on if either the GPS or the network provider is enabled.
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationTrackingEnabled() {
        // Fine location must be granted, and user settings and their person profile must be
        // present. Then any one of the profile's tracking flag, active tracking or pending
        // tracking is enough. The && order runs the null checks before getAppLocationTracking is
        // reached.
        return isFineLocationGranted() && AppPreferences.getUserSettings() != null
                && AppPreferences.getUserSettings().getPersonProfile() != null
                && (AppPreferences.getUserSettings().getPersonProfile().getAppLocationTracking()
                || ProgressHelper.isTrackingActive()
                || ProgressHelper.isTrackingPending());
    }

    public static boolean isReadStorageGranted() {
        return isGranted("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static boolean isWriteStorageGranted() {
        return isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static boolean isGrantSuccess(int grant) {
        return grant == AVAILABLE;
    }

    public static String backgroundLocationPermission() {
        return "android.permission.ACCESS_BACKGROUND_LOCATION";
    }

    public static String coarseLocationPermission() {
        return "android.permission.ACCESS_COARSE_LOCATION";
    }

    public static String fineLocationPermission() {
        return "android.permission.ACCESS_FINE_LOCATION";
    }

    /**
     * Picks what to request by API level. From 11 with fine already granted, only background is
     * asked, since it is requested on its own there. From 12 without fine, fine and coarse go
     * together. On exactly 11 without fine, and below 10, fine is asked alone. On 10, fine and
     * background go in one request.
     */
    public static String[] requiredLocationPermissions() {
        if (isSdkAtLeast(AndroidVersion.ELEVEN)) {
            if (isGranted(fineLocationPermission())) {
                return new String[]{backgroundLocationPermission()};
            } else if (isSdkAtLeast(AndroidVersion.TWELVE)) {
                return new String[]{fineLocationPermission(), coarseLocationPermission()};
            } else {
                return new String[]{fineLocationPermission()};
            }
        } else if (isSdkExactly(AndroidVersion.TEN)) {
            return new String[]{fineLocationPermission(), backgroundLocationPermission()};
        } else {
            return new String[]{fineLocationPermission()};
        }
    }

    public static String[] backgroundLocationPermissions() {
        return new String[]{backgroundLocationPermission()};
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // The results reach the activity's onRequestPermissionsResult under requestCode, where
        // allGranted can check the grant array.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The value that checkSelfPermission and grant-result arrays use for a granted permission.
     */
    private static final int AVAILABLE = 0;
}
