/*
 * Error consumer for the registration route lookup in RegistrationPresenter: it checks that the
 * Throwable is non-null and discards it, so navigation stays unchanged.
 */
package app.presenters;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class RegistrationErrorIgnorer implements Consumer {
    public static final RegistrationErrorIgnorer INSTANCE = new RegistrationErrorIgnorer();

    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
