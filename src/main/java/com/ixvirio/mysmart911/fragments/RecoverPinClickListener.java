/*
 * Handles taps on the recover-pin button using the same gate as the forgot-password listener: an
 * enabled button is disabled and enableView is posted after delayMillis. It then checks the
 * fragment's trimmed pin through its static accessors. A valid pin clears the field error and goes
 * to the presenter's recoverPin. An invalid pin shows recover_pin_error under the password field.
 */
package com.ixvirio.mysmart911.fragments;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.Intrinsics;

public final class RecoverPinClickListener implements View.OnClickListener {
    /**
     * The button's enabled state is the only guard against repeated taps, so taps during the delay
     * are ignored.
     */
    final View button;
    final Runnable enableView;
    final long delayMillis;
    final RecoverPinFragment fragment;

    public RecoverPinClickListener(View button, Runnable enableView, long delayMillis, RecoverPinFragment fragment) {
        this.button = button;
        this.enableView = enableView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        View button = this.button;
        Runnable enableView = this.enableView;
        long delayMillis = this.delayMillis;
        RecoverPinFragment fragment = this.fragment;

        if(button.isEnabled()) {
            button.setEnabled(false);
            button.postDelayed(enableView, delayMillis);

            Intrinsics.checkNotNull(view);

            // Valid means the text, with characters up to ' ' trimmed from both ends, is 1 to
            // max-length characters long; for example "   " trims to "" and takes the error
            // branch.
            if(RecoverPinFragment.isFragmentPinValid(fragment)) {
                TextInputLayout enterPasswordLayout = RecoverPinFragment.fragmentBinding(fragment).layoutEnterPassword;
                enterPasswordLayout.setError(null);
                // The trimmed string is sent, not the raw text, so leading or trailing spaces
                // never reach the presenter.
                fragment.getPresenter().recoverPin(RecoverPinFragment.getFragmentPin(fragment));
            } else {
                TextInputLayout enterPasswordLayout = RecoverPinFragment.fragmentBinding(fragment).layoutEnterPassword;
                enterPasswordLayout.setError(fragment.getString(R.string.recover_pin_error));
            }
        }
    }
}
