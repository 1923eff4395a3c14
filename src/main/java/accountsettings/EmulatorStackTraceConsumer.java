/*
 * Prints failures from reading the emulator-check status; the view gets no callback, and no report
 * is written.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class EmulatorStackTraceConsumer implements Consumer<Object> {
    public static final EmulatorStackTraceConsumer INSTANCE = new EmulatorStackTraceConsumer();

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a Throwable, or the cast throws.
        handleError((Throwable) obj);
    }
}
