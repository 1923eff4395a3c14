/*
 * Error handler for the user-state read in MainPresenter.updateBottomBars: accept casts the value
 * to Throwable, checks it is not null, and discards it.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class BottomBarErrorIgnorer implements Consumer {
    public static final BottomBarErrorIgnorer instance = new BottomBarErrorIgnorer();

    BottomBarErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
