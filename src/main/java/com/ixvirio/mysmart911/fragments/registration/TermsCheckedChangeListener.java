/*
 * Reacts to the terms checkbox. While the checkbox is enabled, a change disables it briefly, posts
 * the re-enable runnable and re-runs the required-field check to update the create-account button.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.widget.CompoundButton;

public final class TermsCheckedChangeListener implements
        CompoundButton.OnCheckedChangeListener {

    final CompoundButton target;

    final Runnable value;

    final long delay;

    final CreateAccountFragment fragment;

    public TermsCheckedChangeListener(CompoundButton compoundButton, Runnable runnable,
                                      long delayMillis, CreateAccountFragment createAccountFragment) {
        super();
        target = compoundButton;
        value = runnable;
        delay = delayMillis;
        fragment = createAccountFragment;
    }

    // Ignores further changes until the runnable re-enables the checkbox after the delay
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (target.isEnabled()) {
            target.setEnabled(false);
            target.postDelayed(value, delay);
            // The isChecked argument is not used; the state is read back from the checkbox through
            // isTermsChecked inside the required-field check.
            CreateAccountFragment.getFragmentBinding(fragment).createAccountButton.setEnabled(CreateAccountFragment.areRequiredFieldsFilledFor(fragment));
        }
    }
}
