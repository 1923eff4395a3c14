/*
 * Shared error consumer that prints each Throwable's stack trace and does nothing else; INSTANCE
 * is built once in the static initializer.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class StackTraceLogger

    implements Consumer<Throwable> {

    public static final StackTraceLogger INSTANCE;

    public void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    @Override
    public void accept(Throwable it) {
        logError(it);
    }

    static {
        StackTraceLogger logger = new StackTraceLogger();
        INSTANCE = logger;
    }

}
