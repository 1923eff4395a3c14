/*
 * Error handler for the stored-status read in MainPresenter.checkIntegrityStatus: accept casts the
 * value to Throwable, checks it is not null, and discards it, so no token handling starts.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class IntegrityStatusErrorIgnorer implements Consumer {
    public static final IntegrityStatusErrorIgnorer instance = new IntegrityStatusErrorIgnorer();

    IntegrityStatusErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
