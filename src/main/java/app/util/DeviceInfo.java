/*
 * Static helpers that read device, display, locale and package facts from the platform on each
 * call, plus a per-install id stored in AppPreferences. The stored id is the only state.
 * Everything else is recomputed, so results follow changes such as a new locale or time zone.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.storage.AppPreferences;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public abstract class DeviceInfo {


    public static int dpToPx(int dp, Context context) {
        // The value that applyDimension returns for unit 1 with the current display metrics is
        // rounded to the nearest int with Math.round, so a result of 27.5 becomes 28.
        return Math.round(TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The app id is made once as a random UUID and then reused from preferences, the rule of the
     * Retrofit layer's getUserAppId, under the same key.
     */
    public static String getAppId() {
        // The empty default means a missing key and a stored empty string are treated the same
        // way; both lead to a new id.
        String appId = AppPreferences.getStringPref("com.ixvirio.mysmart911.app_id", "");
        if (appId == null || appId.isEmpty()) {
            // The new id is saved before it is returned, so later calls get the same value until
            // the preference is removed.
            appId = UUID.randomUUID().toString();
            AppPreferences.putStringPref("com.ixvirio.mysmart911.app_id", appId);
        }
        return appId;
    }

    public static String getAppVersion(Context context) {
        String str;
        String str2;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            str = packageInfo.versionName;
            str2 = String.valueOf(packageInfo.versionCode);
            // Joins versionName and versionCode with a dot: name 2.4.1 and code 57 give 2.4.1.57.
            return String.format("%s.%s", str, str2);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getNetworkOperator(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager gives an empty string, while an exception gives null, so
            // callers must handle both results.
            if (telephonyManager != null)
                return telephonyManager.getNetworkOperatorName();
            else return "";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The width is the default display's current width in pixels, so it changes when the
        // screen rotates.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int dpToPxFloat(Context context, float px) {
        // The argument is multiplied by the display density, and 0.5 is added before the int cast
        // to round half-up for non-negative values. Example: 3 at density 2.75 gives 8.25 + 0.5,
        // which is cast to 8.
        return (int) (px * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getLanguage2() {
        // Uses the default locale's language code in upper case, so a French default gives FR.
        return Locale.getDefault().getLanguage().toUpperCase();
    }

    public static String getPlatformName() {
        return "android";
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isEmulator() {
        // The checks return true at the first match and give false only if none of them hit.
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            return true;
        }
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
            return true;
        }
        String hardware = Build.HARDWARE;
        if (hardware.contains("goldfish") || hardware.contains("ranchu")) {
            return true;
        }
        String model = Build.MODEL;
        if (model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86")) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.contains("Genymotion")) {
            return true;
        }
        String product = Build.PRODUCT;
        // Because plain sdk is in the list, any product name containing sdk anywhere counts as an
        // emulator.
        if (product.contains("sdk_google")
                || product.contains("google_sdk")
                || product.contains("sdk")
                || product.contains("sdk_x86")
                || product.contains("vbox86p")
                || product.contains("emulator")
                || product.contains("simulator")) {
            return true;
        }
        return false;
    }


}
