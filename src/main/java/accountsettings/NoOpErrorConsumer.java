package accountsettings;

import qd.c_2;

import ye.r_2;

/**
 * Shared and stateless; errors passed to it are ignored and never shown.
 */
final class NoOpErrorConsumer implements c_2 {

    public static final NoOpErrorConsumer instance = new NoOpErrorConsumer();

    public final void onError(Throwable it) {
        r_2.h(it, "it");
    }

    @Override
    public void accept(Object value) {
        onError((Throwable) value);
    }
}
