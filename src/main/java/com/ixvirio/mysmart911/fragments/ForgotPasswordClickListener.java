/*
 * Handles taps on the forgot-password button of RecoverPinFragment. A tap on an enabled button
 * disables it and posts enableView to run after delayMillis. It then asks the fragment's
 * NavController to run the toForgotPassword action with navRecoverPin as the origin. Taps that
 * arrive while the button is disabled do nothing.
 */
package com.ixvirio.mysmart911.fragments;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.input.NavControllerKt;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * The button whose enabled flag gates each tap; the same view is used to post enableView.
     */
    final View button;
    final Runnable enableView;
    final long delayMillis;
    final RecoverPinFragment fragment;

    public ForgotPasswordClickListener(View button, Runnable enableView, long delayMillis, RecoverPinFragment fragment) {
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
            // Disabling comes before navigation, so a second tap before the delayed runnable runs
            // fails the isEnabled check and is dropped.
            button.setEnabled(false);
            button.postDelayed(enableView, delayMillis);

            Intrinsics.checkNotNull(view);
            NavDirections action = RecoverPinDirections.Companion.toForgotPassword();
            NavController navController = FragmentKt.findNavController(fragment);
            // The origin id navRecoverPin is passed with the action to navigateActionIfCurrent.
            int originId = R.id.navRecoverPin;
            NavControllerKt.navigateActionIfCurrent(navController, action, originId);
        }
    }
}
