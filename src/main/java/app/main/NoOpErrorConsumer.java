/*
 * Swallows errors from RxJava subscriptions: the one shared instance only checks that the
 * throwable is non-null and then drops it.
 */
package app.main;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class NoOpErrorConsumer implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }


    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
