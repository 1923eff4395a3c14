package app.dialogs;

import android.view.View;

import app.di3.InstanceProvider;

import model.PinFrequencyEvent;

/**
 * Posts false under PINDIALOG_OK and calls dismissAllowingStateLoss() on the fragment. enableRunnable runs after
 * delayMillis.
 */
public final class PinCancelClickListener implements View.OnClickListener {
    final View cancelButton;
    final Runnable enableRunnable;
    final long delayMillis;
    final PinDialogFragment fragment;

    public PinCancelClickListener(View cancelButton, Runnable enableRunnable, long delayMillis, PinDialogFragment fragment) {
        this.cancelButton = cancelButton;
        this.enableRunnable = enableRunnable;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore repeated clicks until the button is enabled again after the delay.
        if (this.cancelButton.isEnabled()) {
            this.cancelButton.setEnabled(false);
            this.cancelButton.postDelayed(this.enableRunnable, this.delayMillis);
            kotlin.jvm.internal.Intrinsics.checkNotNull(view);
            InstanceProvider.getInstance().post("PINDIALOG_OK", new PinFrequencyEvent(false));
            this.fragment.dismissAllowingStateLoss();
        }
    }
}
