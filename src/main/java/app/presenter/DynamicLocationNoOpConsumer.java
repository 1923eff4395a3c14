/*
 * Singleton success consumer that accepts any non-null value and ignores it; updateDynamicLocation
 * passes it as its result handler.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class DynamicLocationNoOpConsumer implements Consumer {

    public static final DynamicLocationNoOpConsumer INSTANCE = new DynamicLocationNoOpConsumer();

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
    }
}
