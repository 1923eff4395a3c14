/*
 * Error handler for the integrity model save in MainPresenter.saveIntegrityCheck: accept casts the
 * value to Throwable, checks it is not null, and discards it, so nothing is shown.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class IntegrityPersistErrorIgnorer implements Consumer {
    public static final IntegrityPersistErrorIgnorer instance = new IntegrityPersistErrorIgnorer();

    IntegrityPersistErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
