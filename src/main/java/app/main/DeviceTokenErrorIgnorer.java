package app.main;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

/**
 * Error consumer for device token updates that drops every error, only rejecting a null one.
 */
final class DeviceTokenErrorIgnorer implements c_2 {
    public static final DeviceTokenErrorIgnorer instance = new DeviceTokenErrorIgnorer();

    DeviceTokenErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
