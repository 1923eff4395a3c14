package app.main;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

/**
 * Error consumer for the in-app review request that drops every error, only rejecting a null one.
 */
final class InAppReviewErrorIgnorer implements c_2 {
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
