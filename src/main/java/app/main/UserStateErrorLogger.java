/*
 * Error handler for the user-state read in MainPresenter.navigateAfterPinCheck: it prints "Error
 * fetching user state: " plus the Throwable's message to standard output, where a null message
 * appears as "null".
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class UserStateErrorLogger implements Consumer {
    public static final UserStateErrorLogger instance = new UserStateErrorLogger();

    UserStateErrorLogger() {
    }

    public final void logError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        String logEntry = "Error fetching user state: " + th.getMessage();
        System.out.println(logEntry);
    }

    @Override
    public void accept(Object obj) {
        logError((Throwable) obj);
    }
}
