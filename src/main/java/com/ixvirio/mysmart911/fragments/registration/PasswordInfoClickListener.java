/*
 * Opens the password-rules dialog from the info button. A tap is ignored while the target is
 * disabled; otherwise the target is disabled, the re-enable runnable is posted after the delay,
 * and a PasswordRulesDialogFragment is shown. The dialog receives the bullet list that the
 * fragment builds from the rules array.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.view.View;
import android.widget.ImageButton;

import app.dialogs.PasswordRulesDialogFragment;
import app.ui.input.ButtonUtils;

public final class PasswordInfoClickListener implements
        View.OnClickListener {

    final View target;

    final Runnable value;

    final long delay;

    final ImageButton button;

    final CreateAccountFragment fragment;

    public PasswordInfoClickListener(View view, Runnable runnable, long delayMillis,
                                     ImageButton infoButton, CreateAccountFragment createAccountFragment) {
        super();
        target = view;
        value = runnable;
        delay = delayMillis;
        button = infoButton;
        fragment = createAccountFragment;
    }

    // Ignores further clicks until the runnable re-enables the view after the delay
    @Override
    public final void onClick(View view) {
        if (target.isEnabled()) {
            target.setEnabled(false);
            target.postDelayed(value, delay);
            ButtonUtils.disable(button);
            // The tag lets the parent fragment manager identify the dialog; the rules text is
            // empty when the fragment is detached.
            new PasswordRulesDialogFragment(CreateAccountFragment.getPasswordRulesFor(fragment)).show(fragment.getParentFragmentManager(), "PasswordFormatDialogFragment");
        }
    }
}
