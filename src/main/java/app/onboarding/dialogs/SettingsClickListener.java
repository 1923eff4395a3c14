/*
 * Logs a response event and closes the location permission dialog when its negative button is
 * tapped. Taps are ignored while the button is disabled after a first tap.
 */
package app.onboarding.dialogs;

import android.view.View;

import app.di3.InstanceProvider;
import app.permissions.ConfirmDialogViewModel;

/**
 * Tap handler for the dialog's negative button. It records a permission_response event for
 * location_settings_dialog, then calls dismissAllowingStateLoss on the dialog.
 */
public final class SettingsClickListener implements View.OnClickListener {
    final View view;
    final Runnable runnable;
    final long delayMillis;
    final LocationPermissionDialog dialog;

    public SettingsClickListener(View view, Runnable runnable, long delayMillis, LocationPermissionDialog dialog) {
        this.view = view;
        this.runnable = runnable;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The enabled check makes a quick double tap log and dismiss only once.
        if (this.view.isEnabled()) {
            this.view.setEnabled(false);
            this.view.postDelayed(this.runnable, this.delayMillis);
            // trackEvent gets a ConfirmDialogViewModel here too, as in ConfirmDialogFragment. This
            // one is built fresh, carrying the location_settings_dialog value rather than any
            // dialog's own content.
            InstanceProvider.getInstance().trackEvent("permission_response", new ConfirmDialogViewModel(null, null, null, null, null, "location_settings_dialog", false, 95, null));
            this.dialog.dismissAllowingStateLoss();
        }

    }
}
