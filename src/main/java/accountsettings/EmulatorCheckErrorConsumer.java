/*
 * Error handler for the emulator-check request that discards the Throwable, so on failure the
 * notification badge is simply not updated; one shared INSTANCE is reused.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class EmulatorCheckErrorConsumer implements Consumer {
    public static final EmulatorCheckErrorConsumer INSTANCE = new EmulatorCheckErrorConsumer();

    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
