/*
 * Ignores failures to save the root-check-completed flag; the captured view still receives the
 * bundle.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class RootErrorConsumer implements Consumer<Object> {
    public static final RootErrorConsumer INSTANCE = new RootErrorConsumer();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a Throwable, or the cast throws.
        handleError((Throwable) obj);
    }
}
