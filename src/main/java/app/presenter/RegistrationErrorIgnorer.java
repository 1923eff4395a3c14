/*
 * Singleton error consumer that drops any non-null Throwable; checkRegistrationState passes it so
 * a failed registration state read notifies no view.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class RegistrationErrorIgnorer implements Consumer {

    public static final RegistrationErrorIgnorer INSTANCE = new RegistrationErrorIgnorer();

    public final void ignore(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignore((Throwable) obj);
    }
}
