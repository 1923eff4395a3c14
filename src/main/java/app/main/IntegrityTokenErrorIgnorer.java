/*
 * Error handler for the token validation in MainPresenter.validateIntegrityToken: accept casts the
 * value to Throwable, checks it is not null, and discards it, leaving the view unchanged.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class IntegrityTokenErrorIgnorer implements Consumer {
    public static final IntegrityTokenErrorIgnorer instance = new IntegrityTokenErrorIgnorer();

    IntegrityTokenErrorIgnorer() {
    }

    public final void ignoreError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
