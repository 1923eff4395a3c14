/*
 * Singleton error consumer that accepts any non-null Throwable and does nothing with it;
 * updateDynamicLocation uses it to discard failures.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class DynamicLocationErrorConsumer implements Consumer {

    public static final DynamicLocationErrorConsumer INSTANCE = new DynamicLocationErrorConsumer();

    public final void ignore(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
