package app.main;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

/**
 * Error consumer for reading the stored integrity status that drops every error, only rejecting
 * null.
 */
final class IntegrityStatusErrorIgnorer implements c_2 {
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
