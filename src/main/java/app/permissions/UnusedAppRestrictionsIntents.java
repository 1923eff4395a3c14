package app.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Stands in for IntentCompat.createManageUnusedAppRestrictionsIntent of androidx.core 1.7 and
 * later (the pinned core 1.6.0 lacks it and newer core cannot be linked by Debian's aapt; compare
 * stubs/android/androidx/core/content/PackageManagerCompat). From Android 12 the app's details
 * page holds the setting; on Android 11 it is the auto-revoke permissions page of the package.
 * The backport service of older devices is not on this machine (PackageManagerCompat reports the
 * feature as not available there), so the Android 11 form is used for them too.
 */
public final class UnusedAppRestrictionsIntents {

    private UnusedAppRestrictionsIntents() {
    }

    public static Intent createManageUnusedAppRestrictionsIntent(Context context, String packageName) {
        Uri packageUri = Uri.fromParts("package", packageName, null);
        if (Build.VERSION.SDK_INT >= 31) {
            return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(packageUri);
        }
        return new Intent("android.intent.action.AUTO_REVOKE_PERMISSIONS").setData(packageUri);
    }
}
