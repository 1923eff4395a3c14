/*
 * Error handler for fetchUserAppId: a failed app ID fetch still lets the user through with
 * onServerAuthorized on the view captured when the request began.
 */
package accountsettings;

import app.mvp.view.ServerResponseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ErrorViewConsumer implements Consumer<Object> {
    /**
     * Captured at subscription time, not re-read from the presenter.
     */
    final /* synthetic */ ServerResponseView $view;

    ErrorViewConsumer(ServerResponseView serverResponseView) {
        this.$view = serverResponseView;
    }

    public final void handleError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ServerResponseView serverResponseView = this.$view;
        if (serverResponseView != null) {
            serverResponseView.onServerAuthorized();
        }
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a Throwable, or the cast throws.
        handleError((Throwable) obj);
    }
}
