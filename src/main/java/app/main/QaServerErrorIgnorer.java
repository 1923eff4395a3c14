/*
 * Error handler for the cached server read in MainPresenter.switchQaServer: accept casts the value
 * to Throwable, checks it is not null, and discards it.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class QaServerErrorIgnorer implements Consumer {
    public static final QaServerErrorIgnorer instance = new QaServerErrorIgnorer();

    QaServerErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
