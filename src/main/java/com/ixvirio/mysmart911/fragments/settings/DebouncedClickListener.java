/*
 * Handles taps on the change-password button. It disables the button, posts a runnable that
 * re-enables it after the given delay, and then reads the three trimmed fields from the fragment.
 * If the new password is not blank, passes PasswordValidator and equals the confirmation, it is
 * sent to the presenter together with the user name from the navigation arguments. Otherwise the
 * confirmation row or the new-password row is marked with an error. Every read goes through the
 * fragment's static accessors, so the fragment's binding must exist when a click arrives.
 */
package com.ixvirio.mysmart911.fragments.settings;

import android.view.View;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.UpdatePasswordModel;
import com.ixvirio.mysmart911.domain.models.UpdatePasswordRequestModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DebouncedClickListener implements View.OnClickListener {
    final View button;
    final Runnable enableView;
    final long delayMillis;
    final UpdatePasswordFragment fragment;

    public DebouncedClickListener(View view, Runnable runnable, long j, UpdatePasswordFragment updatePasswordFragment) {
        this.button = view;
        this.enableView = runnable;
        this.delayMillis = j;
        this.fragment = updatePasswordFragment;
    }

    @Override
    public final void onClick(View it) {
        // Taps are ignored while the button is disabled. With the delayed re-enable, any second
        // tap within delayMillis (300 ms as the fragment sets it up) does nothing.
        if (this.button.isEnabled()) {
            this.button.setEnabled(false);
            this.button.postDelayed(this.enableView, this.delayMillis);
            String currentPassword = UpdatePasswordFragment.trimmedCurrentPasswordOf(this.fragment);
            String newPassword = UpdatePasswordFragment.trimmedNewPasswordOf(this.fragment);
            String confirmPassword = UpdatePasswordFragment.trimmedConfirmPasswordOf(this.fragment);
            // Submits only when all three checks hold. The current password is passed as read, and
            // it is not checked for blankness here.
            if (!StringsKt.isBlank(newPassword) && UpdatePasswordFragment.passwordValidatorOf(this.fragment).validate(newPassword) && Intrinsics.areEqual((Object) newPassword, (Object) confirmPassword)) {
                this.fragment.getPresenter().updatePassword(new UpdatePasswordRequestModel(new UpdatePasswordModel(UpdatePasswordFragment.viewModelOf(this.fragment).getUserName(), currentPassword, newPassword)));
            } else if (!StringsKt.isBlank(newPassword) && UpdatePasswordFragment.passwordValidatorOf(this.fragment).validate(newPassword)) {
                // Requires a context, because the error drawable is loaded through the context.
                if (this.fragment.getContext() != null) {
                    UpdatePasswordFragment.bindingOf(this.fragment).confirmPasswordTableRow.setBackground(UpdatePasswordFragment.errorBackgroundOf(this.fragment));
                    UpdatePasswordFragment.bindingOf(this.fragment).layoutNewPassword.setError((CharSequence) null);
                    UpdatePasswordFragment.bindingOf(this.fragment).confirmPasswordError.errorText.setVisibility(View.VISIBLE);
                }
            } else if (this.fragment.getContext() != null) {
                UpdatePasswordFragment.bindingOf(this.fragment).newPasswordTableRow.setBackground(UpdatePasswordFragment.errorBackgroundOf(this.fragment));
                UpdatePasswordFragment.bindingOf(this.fragment).layoutNewPassword.setError(this.fragment.getString(R.string.error_password_invalid));
                UpdatePasswordFragment.bindingOf(this.fragment).newPasswordError.errorText.setVisibility(View.VISIBLE);
            }
        }
    }
}
