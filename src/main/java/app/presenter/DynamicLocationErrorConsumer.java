package app.presenter;

import qd.c_2;

import ye.r_2;

/**
 * Drops dynamic-location update failures; no error reaches the view.
 */
final class DynamicLocationErrorConsumer implements c_2 {

    public static final DynamicLocationErrorConsumer INSTANCE = new DynamicLocationErrorConsumer();

    public final void ignore(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
