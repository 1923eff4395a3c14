/*
 * Error handler for the integrity read: any Throwable becomes onPermissionRationale on the view
 * given at construction, so the screen still moves on after a failed read.
 */
package accountsettings;

import app.mvp.view.PermissionView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class HideViewOnErrorConsumer implements Consumer<Throwable> {

    final PermissionView view;

    HideViewOnErrorConsumer(PermissionView $view) {

        super();
        this.view = $view;
    }

    public void hideViewOnError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PermissionView view = this.view;
        if (view != null) {
            view.onPermissionRationale();
        }
    }

    @Override
    public void accept(Throwable it) {
        hideViewOnError(it);
    }

}
