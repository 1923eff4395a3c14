package app.main;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

/**
 * Error consumer for reading the stored integrity status before an update that drops every error,
 * rejecting null.
 */
final class IntegrityUpdateErrorIgnorer
        implements c_2 {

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
