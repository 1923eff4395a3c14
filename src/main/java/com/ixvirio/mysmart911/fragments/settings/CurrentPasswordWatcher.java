/*
 * Reacts to every edit of the current-password field. It recomputes from the whole form whether
 * the change button may be enabled, then clears every error mark on this field: the layout error,
 * the row background and the error text. UpdatePasswordFragment passes in its binding and itself
 * when it sets the field up.
 */
package com.ixvirio.mysmart911.fragments.settings;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.databinding.ChangePasswordBinding;

import app.ui2.SimpleTextWatcher;

public final class CurrentPasswordWatcher extends SimpleTextWatcher {
    final ChangePasswordBinding binding;
    final UpdatePasswordFragment fragment;

    CurrentPasswordWatcher(ChangePasswordBinding changePasswordBinding, UpdatePasswordFragment updatePasswordFragment) {
        this.binding = changePasswordBinding;
        this.fragment = updatePasswordFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The clearing runs on any change, so an error shown after a rejected submit disappears as
        // soon as the user edits.
        this.binding.changePasswordButton.setEnabled(UpdatePasswordFragment.isFormValidOf(this.fragment));
        this.binding.layoutCurrentPassword.setError((CharSequence) null);
        this.binding.currentPasswordTableRow.setBackground((Drawable) null);
        this.binding.currentPasswordError.errorText.setVisibility(View.GONE);
    }
}
