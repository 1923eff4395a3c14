package app.presenter;

import qd.c_2;

import ye.r_2;

/**
 * Drops failures from saving user state after a location request.
 */
final class DynamicLocationErrorIgnorer implements c_2 {

    public static final DynamicLocationErrorIgnorer INSTANCE = new DynamicLocationErrorIgnorer();

    public final void ignore(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
