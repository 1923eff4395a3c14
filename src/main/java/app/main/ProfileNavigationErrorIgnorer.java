package app.main;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

/**
 * Error consumer for the profile navigation user state read that drops every error, rejecting
 * null.
 */
final class ProfileNavigationErrorIgnorer implements c_2 {
    public static final ProfileNavigationErrorIgnorer instance = new ProfileNavigationErrorIgnorer();

    ProfileNavigationErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
