package app.onboarding.dialogs;

import android.view.View;

/**
 * Opens app settings via the navigator, then calls dismissAllowingStateLoss. The navigator is injected in the dialog's
 * onViewCreated before this listener exists.
 */
public final class PositiveClickListener implements View.OnClickListener {
    final View view;
    final Runnable runnable;
    final long delayMillis;
    final HibernationInfoDialog dialog;

    public PositiveClickListener(View view, Runnable runnable, long delayMillis, HibernationInfoDialog dialog) {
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
