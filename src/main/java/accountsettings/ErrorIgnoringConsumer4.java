package accountsettings;

import qd.c_2;

import ye.r_2;

final class ErrorIgnoringConsumer4 implements c_2 {

    public static final ErrorIgnoringConsumer4 INSTANCE = new ErrorIgnoringConsumer4();

    public final void handleError(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
