/*
 * Error handler for the app id read in MainPresenter.reportIntegrityWithAppId: accept casts the
 * value to Throwable, checks it is not null, and discards it, so nothing is submitted.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class IntegrityAppIdErrorIgnorer implements Consumer {
    public static final IntegrityAppIdErrorIgnorer instance = new IntegrityAppIdErrorIgnorer();

    IntegrityAppIdErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
