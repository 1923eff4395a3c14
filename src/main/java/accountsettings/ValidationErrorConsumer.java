/*
 * Swallows save errors from ValidationConsumer, whose doOnTerminate step has already notified the
 * view.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ValidationErrorConsumer implements Consumer<Object> {
    public static final ValidationErrorConsumer INSTANCE = new ValidationErrorConsumer();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a Throwable, or the cast throws.
        handleError((Throwable) obj);
    }
}
