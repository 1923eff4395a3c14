/*
 * Stand-in for Play In-App Updates' AppUpdateManagerFactory (not on this machine: the real manager
 * asks the Play Store, which is missing here, so every call fails). It hands out the served
 * package's own FakeAppUpdateManager, which reports no update available until told otherwise.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new FakeAppUpdateManager(context);
    }
}
