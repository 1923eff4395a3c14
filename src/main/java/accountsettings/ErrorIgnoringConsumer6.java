/*
 * Singleton Rx error consumer that null-checks the incoming throwable and otherwise ignores it;
 * accept casts first, so a non-Throwable value throws ClassCastException.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ErrorIgnoringConsumer6 implements Consumer {

    public static final ErrorIgnoringConsumer6 INSTANCE = new ErrorIgnoringConsumer6();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
