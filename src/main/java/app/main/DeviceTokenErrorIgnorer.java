/*
 * Error handler for the device-token update in MainPresenter.updateDeviceValues: accept casts the
 * value to Throwable, checks it is not null, and then discards it.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class DeviceTokenErrorIgnorer implements Consumer {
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
