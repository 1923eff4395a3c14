package app.presenter;

import qd.c_2;

import ye.r_2;

/**
 * Drops failures saving the notification-requested flag.
 */
final class NotificationErrorIgnorer implements c_2 {

    public static final NotificationErrorIgnorer INSTANCE = new NotificationErrorIgnorer();

    public final void ignore(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
