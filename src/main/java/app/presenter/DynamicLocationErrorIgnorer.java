/*
 * Singleton error consumer that discards any non-null Throwable; requestLocationPermission uses it
 * so a failed user state write ends without effect.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class DynamicLocationErrorIgnorer implements Consumer {

    public static final DynamicLocationErrorIgnorer INSTANCE = new DynamicLocationErrorIgnorer();

    public final void ignore(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
