package accountsettings;

import qd.c_2;

import ye.r_2;

final class ErrorIgnoringConsumer implements c_2 {

    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    public final void handleError(Throwable it) {
        r_2.h(it, "it");
        // Does nothing
    }

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }
}
