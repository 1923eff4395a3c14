/*
 * Error handler for the user-state read in MainPresenter.checkNotificationPermission: accept casts
 * the value to Throwable, checks it is not null, and discards it, ending the chain there.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class NotificationPermissionErrorIgnorer implements Consumer {
    public static final NotificationPermissionErrorIgnorer instance = new NotificationPermissionErrorIgnorer();

    NotificationPermissionErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
