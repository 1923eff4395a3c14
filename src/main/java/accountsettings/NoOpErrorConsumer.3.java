package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swallows errors. Passing it as the error consumer keeps a failure from reaching RxJava's global
 * error handler.
 */
final class NoOpErrorConsumer
    implements Consumer<Throwable> {

    public static final NoOpErrorConsumer INSTANCE;

    public void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Throwable it) {
        handleError(it);
    }

    static {
        NoOpErrorConsumer noop = new NoOpErrorConsumer();
        INSTANCE = noop;
    }

}
