package accountsettings;

import qd.c_2;

import ye.r_2;

final class ErrorIgnoringConsumer5 implements c_2 {

    public static final ErrorIgnoringConsumer5 INSTANCE = new ErrorIgnoringConsumer5();

    public final void handleError(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
