package app.onboarding.dialogs;

import android.view.View;

/**
 * Tap handler for the positive button. It opens app settings through the dialog's navigator, which
 * must already be injected, then calls dismissAllowingStateLoss.
 */
public final class NoThanksClickListener implements View.OnClickListener {
    final View view;
    final Runnable runnable;
    final long delayMillis;
    final LocationPermissionDialog dialog;

    public NoThanksClickListener(View view, Runnable runnable, long delayMillis, LocationPermissionDialog dialog) {
        this.view = view;
        this.runnable = runnable;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        if (this.view.isEnabled()) {
            this.view.setEnabled(false);
            this.view.postDelayed(this.runnable, this.delayMillis);
            this.dialog.getNavigator().openAppSettings();
            this.dialog.dismissAllowingStateLoss();
        }

    }
}
