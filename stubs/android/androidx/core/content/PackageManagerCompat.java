package androidx.core.content;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stand-in for androidx.core's PackageManagerCompat (core 1.7 and later). The pinned core 1.6.0
 * lacks it and newer core cannot be linked by Debian's aapt. Only the member the app calls:
 * getUnusedAppRestrictionsStatus, with the library's status codes. The backport service of
 * devices before Android 11 is not on this machine, so there the feature is not available.
 */
public final class PackageManagerCompat {
    public static final int ERROR = 0;
    public static final int FEATURE_NOT_AVAILABLE = 1;
    public static final int DISABLED = 2;
    public static final int API_30_BACKPORT = 3;
    public static final int API_30 = 4;
    public static final int API_31 = 5;

    private PackageManagerCompat() {
    }

    public static Future<Integer> getUnusedAppRestrictionsStatus(Context context) {
        if (Build.VERSION.SDK_INT < 30) {
            return CompletableFuture.completedFuture(FEATURE_NOT_AVAILABLE);
        }
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (targetSdk < 30) {
            return CompletableFuture.completedFuture(ERROR);
        }
        if (context.getPackageManager().isAutoRevokeWhitelisted()) {
            return CompletableFuture.completedFuture(DISABLED);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return CompletableFuture.completedFuture(targetSdk >= 31 ? API_31 : API_30_BACKPORT);
        }
        return CompletableFuture.completedFuture(API_30);
    }
}
