/*
 * Stateless Rx error handler that checks the Throwable is not null and discards it; switchQaServer
 * subscribes with the shared INSTANCE.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class SwitchServerErrorIgnorer implements Consumer {
    public static final SwitchServerErrorIgnorer INSTANCE = new SwitchServerErrorIgnorer();

    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }

}
