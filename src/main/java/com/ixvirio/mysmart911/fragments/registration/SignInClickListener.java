/*
 * Sends the user from registration to the sign-in screen. Like the other listeners, it ignores
 * taps while the target is disabled and posts a runnable that re-enables it after the delay. It
 * then navigates with the sign-in action from the fragment's generated directions.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.view.View;
import android.widget.Button;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.input.ButtonUtils;

public final class SignInClickListener implements
        View.OnClickListener {

    final View target;

    final Runnable value;

    final long delay;

    final Button button;

    final CreateAccountFragment fragment;

    public SignInClickListener(View view, Runnable runnable, long delayMillis,
                               Button signInButton, CreateAccountFragment createAccountFragment) {
        super();
        target = view;
        value = runnable;
        delay = delayMillis;
        button = signInButton;
        fragment = createAccountFragment;
    }

    // Ignores further clicks until the runnable re-enables the view after the delay
    @Override
    public final void onClick(View view) {
        if (target.isEnabled()) {
            target.setEnabled(false);
            target.postDelayed(value, delay);
            ButtonUtils.disable(button);
            NavDirections action = CreateAccountFragmentDirections.Companion.toSignInAction();
            // Navigates directly, without the current-destination check that navigateToNext
            // applies.
            NavHostFragment.findNavController(fragment).navigate(action);
        }
    }
}
