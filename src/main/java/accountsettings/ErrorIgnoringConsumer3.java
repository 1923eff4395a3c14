/*
 * Singleton error handler that null-checks and discards a throwable; MainPresenter passes it when
 * storing the available update version, so that failure is silent.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ErrorIgnoringConsumer3 implements Consumer {

    public static final ErrorIgnoringConsumer3 INSTANCE = new ErrorIgnoringConsumer3();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
