package accountsettings;

import qd.c_2;

import ye.r_2;

final class ErrorIgnoringConsumer2 implements c_2 {

    public static final ErrorIgnoringConsumer2 INSTANCE = new ErrorIgnoringConsumer2();

    public final void handleError(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
