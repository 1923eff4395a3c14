/*
 * Singleton error consumer that discards any non-null Throwable; requestNotificationPermission
 * uses it so a failed user state write has no effect.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class NotificationErrorIgnorer implements Consumer {

    public static final NotificationErrorIgnorer INSTANCE = new NotificationErrorIgnorer();

    public final void ignore(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
