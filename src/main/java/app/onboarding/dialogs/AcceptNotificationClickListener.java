/*
 * Handles the positive button of NotificationPermissionDialog: a click on the enabled view
 * disables it, posts enableView after delayMillis and asks the presenter to request notification
 * permission.
 */
package app.onboarding.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Disables the button for a short delay so repeated taps are ignored.
public final class AcceptNotificationClickListener implements View.OnClickListener {
    final View view;
    final Runnable enableView;
    final long delayMillis;
    final  NotificationPermissionDialog fragment;

    public AcceptNotificationClickListener(View view, Runnable enableView, long delayMillis, NotificationPermissionDialog fragment) {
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
            // The dialog stays open here; it dismisses itself from its permission-result and
            // onSplashFinished paths.
            fragment.getPresenter().requestNotificationPermission();
        }
    }
}
