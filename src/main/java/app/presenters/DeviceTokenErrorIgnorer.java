/*
 * Error consumer for the device token update in RegistrationPresenter: it checks that the
 * Throwable is non-null and discards it, and one INSTANCE is shared.
 */
package app.presenters;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class DeviceTokenErrorIgnorer implements Consumer {
    public static final DeviceTokenErrorIgnorer INSTANCE = new DeviceTokenErrorIgnorer();

    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
