package app.presenter;

import qd.c_2;

import ye.r_2;

/**
 * Discards the dynamic-location update result; nothing depends on its value.
 */
final class DynamicLocationNoOpConsumer implements c_2 {

    public static final DynamicLocationNoOpConsumer INSTANCE = new DynamicLocationNoOpConsumer();

    @Override
    public final void accept(Object obj) {
        r_2.h(obj, "it");
    }
}
