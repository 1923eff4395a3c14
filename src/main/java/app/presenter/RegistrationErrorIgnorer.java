package app.presenter;

import qd.c_2;

import ye.r_2;

/**
 * Drops registration-state read failures; the view is never told.
 */
final class RegistrationErrorIgnorer implements c_2 {

    public static final RegistrationErrorIgnorer INSTANCE = new RegistrationErrorIgnorer();

    public final void ignore(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
