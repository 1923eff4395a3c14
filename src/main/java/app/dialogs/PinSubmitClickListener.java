/*
 * Handles submit clicks for PinDialogFragment: after a guard against repeated clicks it either
 * sends the trimmed PIN to the presenter or shows the PIN error, reaching the fragment's private
 * state through its static accessors.
 */
package app.dialogs;

import android.view.View;

import com.ixvirio.mysmart911.R;

public final class PinSubmitClickListener implements View.OnClickListener {
    final View submitButton;
    final Runnable enableRunnable;
    final long delayMillis;
    final PinDialogFragment fragment;

    public PinSubmitClickListener(View submitButton, Runnable enableRunnable, long delayMillis, PinDialogFragment fragment) {
        this.submitButton = submitButton;
        this.enableRunnable = enableRunnable;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore repeated clicks until the button is enabled again after the delay.
        if (this.submitButton.isEnabled()) {
            this.submitButton.setEnabled(false);
            this.submitButton.postDelayed(this.enableRunnable, this.delayMillis);
            kotlin.jvm.internal.Intrinsics.checkNotNull(view);
            // Uses the same rule as the text watcher: the trimmed PIN must be exactly the maximum
            // length and all digits.
            if (PinDialogFragment.isPinValid(this.fragment)) {
                PinDialogFragment.getBinding(this.fragment).passwordLayout.setError(null);
                this.fragment.getPresenter().createPin(PinDialogFragment.getPin(this.fragment));
            } else {
                PinDialogFragment.getBinding(this.fragment).passwordLayout.setError(this.fragment.getString(R.string.enter_pin_error));
            }
            // The button is left disabled in both branches; the posted enableRunnable or the next
            // text change decides when it becomes active again.
            PinDialogFragment.getBinding(this.fragment).submitButton.setEnabled(false);
        }
    }
}
