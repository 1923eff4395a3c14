/*
 * Handles the negative button of NotificationPermissionDialog: a click on the enabled view
 * disables it, posts enableView after delayMillis, logs a permission_response event tagged
 * notification_dialog and dismisses, without calling the presenter.
 */
package app.onboarding.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.permissions.ConfirmDialogViewModel;
import app.di3.InstanceProvider;

// Disables the button for a short delay so repeated taps are ignored.
public final class DeclineNotificationClickListener implements View.OnClickListener {
    final View view;
    final Runnable enableView;
    final long delayMillis;

    final NotificationPermissionDialog fragment;

    public DeclineNotificationClickListener(View view, Runnable enableView, long delayMillis, NotificationPermissionDialog fragment) {
        this.view = view;
        this.enableView = enableView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.view.isEnabled()) {

            this.view.setEnabled(false);
            this.view.postDelayed(enableView, delayMillis);

            Intrinsics.checkNotNull(view);

            // Same arguments the dialog uses after a permission result and in onSplashFinished, so
            // all three exits log alike.
            InstanceProvider.getInstance().trackEvent("permission_response", new ConfirmDialogViewModel(null, null, null, null, null, "notification_dialog", false, 95, null));
            fragment.dismiss();
        }
    }
}
