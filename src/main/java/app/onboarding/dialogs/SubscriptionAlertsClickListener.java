/*
 * Handles the opt-in dialog's positive tap, guarded by the button's enabled state. It disables the
 * button, posts the given runnable, updates the presenter, navigates to the subscription alerts
 * destination and dismisses.
 */
package app.onboarding.dialogs;

import android.view.View;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;

/**
 * Positive-button handler of AlertOptInDialog. It updates the opt-in with true, navigates to
 * navSubscriptionBasedAlerts from the dialog, then calls dismissAllowingStateLoss.
 */
public final class SubscriptionAlertsClickListener implements View.OnClickListener {
    final View view;
    final Runnable runnable;
    final long delayMillis;
    final AlertOptInDialog dialog;

    public SubscriptionAlertsClickListener(View view, Runnable runnable, long delayMillis, AlertOptInDialog dialog) {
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
            this.dialog.getPresenter().updateAlertOptBar(new AlertOptBarModel(true));
            // The controller is found from the dialog fragment's place in the navigation host.
            // Navigating comes before the dismiss call, while the dialog is still attached.
            androidx.navigation.fragment.NavHostFragment.findNavController(this.dialog).navigate(R.id.navSubscriptionBasedAlerts);
            this.dialog.dismissAllowingStateLoss();
        }

    }
}
