package accountsettings;

import qd.Consumer;

import ye.Intrinsics;

final class UserStateErrorConsumer implements Consumer {
    public static final UserStateErrorConsumer INSTANCE = new UserStateErrorConsumer();

    /**
     * Having an error handler keeps a failed lookup from counting as unhandled. The error itself
     * is dropped.
     */
    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override // qd.Consumer
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
