/*
 * Error consumer that drops every throwable after a null check. Its shared instance, also exposed
 * as INSTANCE, lets callers ignore failures such as those of the anonymous-user check.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class NoOpErrorConsumer implements Consumer {

    public static final NoOpErrorConsumer instance = new NoOpErrorConsumer();

    public static final NoOpErrorConsumer INSTANCE = instance;

    public final void onError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    public void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object value) {
        onError((Throwable) value);
    }
}
