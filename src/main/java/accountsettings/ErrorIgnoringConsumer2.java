/*
 * Singleton Rx error handler that null-checks and discards the throwable; MainPresenter uses it
 * for the in-app update request, whose failures then change nothing.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ErrorIgnoringConsumer2 implements Consumer {

    public static final ErrorIgnoringConsumer2 INSTANCE = new ErrorIgnoringConsumer2();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
