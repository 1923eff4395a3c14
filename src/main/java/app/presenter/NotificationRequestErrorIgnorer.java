/*
 * Singleton consumer whose accept casts its argument to Throwable, requires it to be non-null and
 * takes no other action, so any error passed in is dropped.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class NotificationRequestErrorIgnorer implements Consumer {

    public static final NotificationRequestErrorIgnorer INSTANCE = new NotificationRequestErrorIgnorer();

    public final void ignore(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
