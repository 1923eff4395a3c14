/*
 * Fetches package information through the PackageManager overload for the running API level: API
 * 33 and later take the flags wrapped in PackageInfoFlags, older levels take the raw int.
 */
package app.ui.input;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public abstract class PackageManagerKt {

    public static final PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName, int flags) {
        try {
            Intrinsics.checkNotNullParameter(packageManager, "<this>");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            if (Build.VERSION.SDK_INT >= 33) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
                Intrinsics.checkNotNull(packageInfo);
                return packageInfo;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
            Intrinsics.checkNotNull(packageInfo);
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package rethrows NameNotFoundException unchanged even though no checked
            // exception is declared, so callers can catch it only as Exception or Throwable.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as is.
        throw (T) thrown;
    }

}
