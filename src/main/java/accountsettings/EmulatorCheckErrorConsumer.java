package accountsettings;

import qd.Consumer;

import ye.Intrinsics;

final class EmulatorCheckErrorConsumer implements Consumer {
    public static final EmulatorCheckErrorConsumer INSTANCE = new EmulatorCheckErrorConsumer();

    /**
     * Having an error handler keeps a failed check from counting as unhandled. The error itself is
     * dropped.
     */
    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override // qd.Consumer
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
