/*
 * Error handler for the user-state read in MainPresenter.checkHibernationPermission: accept casts
 * the value to Throwable, checks it is not null, and then discards it.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class HibernationErrorIgnorer implements Consumer {
    public static final HibernationErrorIgnorer instance = new HibernationErrorIgnorer();

    HibernationErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
