/*
 * Singleton error consumer whose accept casts its argument to Throwable, checks it is non-null and
 * otherwise does nothing with it.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class LocationRequestErrorIgnorer implements Consumer {

    public static final LocationRequestErrorIgnorer INSTANCE = new LocationRequestErrorIgnorer();

    public final void ignore(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
