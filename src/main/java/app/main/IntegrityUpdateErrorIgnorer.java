/*
 * Error handler for the stored-status read in MainPresenter.updateIntegrityStatus: accept casts
 * the value to Throwable, checks it is not null, and discards it, so no error message is copied or
 * saved.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class IntegrityUpdateErrorIgnorer
        implements Consumer {

    public static final IntegrityUpdateErrorIgnorer instance =
            new IntegrityUpdateErrorIgnorer();

    IntegrityUpdateErrorIgnorer() {
    }

    public final void ignoreError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
