package app.presenter;

import qd.c_2;

import ye.r_2;

/**
 * Drops failures reading user state, so neither splash callback fires.
 */
final class NotificationRequestErrorIgnorer implements c_2 {

    public static final NotificationRequestErrorIgnorer INSTANCE = new NotificationRequestErrorIgnorer();

    public final void ignore(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
