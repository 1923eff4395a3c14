/*
 * Compares the running device's Build.VERSION.SDK_INT with an AndroidVersion's API level in three
 * ways: exact, at least or at most. Both bounds are inclusive, and a null version is rejected
 * before any comparison.
 */
package app.util;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public abstract class SdkVersionKt {
    public static final boolean isSdkExactly(AndroidVersion versionCode) {
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        return Build.VERSION.SDK_INT == versionCode.getApiLevel();
    }

    public static final boolean isSdkAtLeast(AndroidVersion versionCode) {
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        // Inclusive comparison, so isSdkAtLeast(ELEVEN) is true on Android 11 itself and on every
        // later release.
        return Build.VERSION.SDK_INT >= versionCode.getApiLevel();
    }

    public static final boolean isSdkAtMost(AndroidVersion versionCode) {
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        return Build.VERSION.SDK_INT <= versionCode.getApiLevel();
    }
}
