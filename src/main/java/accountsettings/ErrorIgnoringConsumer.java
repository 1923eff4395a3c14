/*
 * Shared singleton Rx error handler that null-checks the throwable and drops it, so a failed
 * subscription such as MainPresenter's PIN check ends silently.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ErrorIgnoringConsumer implements Consumer {

    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Does nothing
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
