package app.onboarding.dialogs;

import android.view.View;

/**
 * Only calls dismissAllowingStateLoss on the dialog. Disabling the view drops repeated taps until the posted runnable
 * runs.
 */
public final class NegativeClickListener implements View.OnClickListener {
    final View view;
    final Runnable runnable;
    final long delayMillis;
    final HibernationInfoDialog dialog;

    public NegativeClickListener(View view, Runnable runnable, long delayMillis, HibernationInfoDialog dialog) {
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
            this.dialog.dismissAllowingStateLoss();
        }

    }
}
