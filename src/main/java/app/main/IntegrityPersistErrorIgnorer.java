package app.main;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

/**
 * Error consumer for saving the integrity model that drops every error, only rejecting null.
 */
final class IntegrityPersistErrorIgnorer implements c_2 {
    public static final IntegrityPersistErrorIgnorer instance = new IntegrityPersistErrorIgnorer();

    IntegrityPersistErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
