/*
 * Error handler for the user-state read in MainPresenter.requestInAppReview: accept casts the
 * value to Throwable, checks it is not null, and discards it, so nothing is shown.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class InAppReviewErrorIgnorer implements Consumer {
    public static final InAppReviewErrorIgnorer instance = new InAppReviewErrorIgnorer();

    InAppReviewErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
