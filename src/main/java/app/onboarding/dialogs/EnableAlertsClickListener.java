/*
 * Handles a tap on the opt-in dialog's negative button. It disables the button, posts the given
 * runnable after delayMillis, sends an opt-in update through the dialog's presenter and dismisses
 * the dialog.
 */
package app.onboarding.dialogs;

import android.view.View;

import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;

/**
 * Negative-button handler of AlertOptInDialog. It sends AlertOptBarModel(true) to the presenter
 * and calls dismissAllowingStateLoss, with no navigation.
 */
public final class EnableAlertsClickListener implements View.OnClickListener {
    final View view;
    final Runnable runnable;
    final long delayMillis;
    final AlertOptInDialog dialog;

    public EnableAlertsClickListener(View view, Runnable runnable, long delayMillis, AlertOptInDialog dialog) {
        this.view = view;
        this.runnable = runnable;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Taps that arrive while the view is disabled are ignored, which stops a double tap from
        // sending two updates.
        if (this.view.isEnabled()) {
            this.view.setEnabled(false);
            this.view.postDelayed(this.runnable, this.delayMillis);
            this.dialog.getPresenter().updateAlertOptBar(new AlertOptBarModel(true));
            this.dialog.dismissAllowingStateLoss();
        }

    }
}
