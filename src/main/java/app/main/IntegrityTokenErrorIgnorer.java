package app.main;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

/**
 * Error consumer for integrity token validation that drops every error, only rejecting a null one.
 */
final class IntegrityTokenErrorIgnorer implements c_2 {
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
