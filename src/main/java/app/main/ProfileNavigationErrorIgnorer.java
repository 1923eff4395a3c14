/*
 * Error handler for the user-state read in MainPresenter.onProfilePhotoClicked: accept casts the
 * value to Throwable, checks it is not null, and discards it, so nothing happens.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class ProfileNavigationErrorIgnorer implements Consumer {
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
