/*
 * Handles taps on the invite button. It first disables the button and posts the re-enable
 * runnable, so taps within the delay are dropped. It then reads the fragment through its static
 * accessors. If the entered number passes isPinValid, the presenter receives the invitee name from
 * the navigation arguments and the number reduced to digits; otherwise the number field shows the
 * error.
 */
package com.ixvirio.mysmart911.fragments;

import android.view.View;

import com.ixvirio.mysmart911.R;

import accountsettings.InvitePersonPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class InvitePersonClickListener implements View.OnClickListener {

    final View button;
    final Runnable enableView;
    final long delayMillis;
    final InvitePersonFragment fragment;

    public InvitePersonClickListener(View view2, Runnable runnable, long j, InvitePersonFragment invitePersonFragment) {
        this.button = view2;
        this.enableView = runnable;
        this.delayMillis = j;
        this.fragment = invitePersonFragment;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.button;
        if (view2.isEnabled()) {
            // Ignore repeated taps until the runnable re-enables the button after the delay.
            view2.setEnabled(false);
            view2.postDelayed(this.enableView, this.delayMillis);
            Intrinsics.checkNotNull(view);
            // When the number is invalid, the button still stays disabled for the full delay.
            if (InvitePersonFragment.isPinValidOf(this.fragment)) {
                InvitePersonPresenter presenter = this.fragment.getPresenter();
                String name = InvitePersonFragment.viewModelOf(this.fragment).getName();
                String pinText = InvitePersonFragment.pinTextOf(this.fragment);
                // Keep only the digits of the entered text.
                StringBuilder sb = new StringBuilder();
                int length = pinText.length();
                // For example "(555) 010-0100" becomes "5550100100", so separators accepted by the
                // phone pattern never reach the presenter.
                for (int i = 0; i < length; i++) {
                    char charAt = pinText.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                presenter.invitePerson(name, sb2);
                return;
            }
            // Uses the same error string as the fragment's text watcher.
            InvitePersonFragment.bindingOf(this.fragment).layoutEnterPhoneNumber.setError(this.fragment.getString(R.string.recover_pin_error));
        }
    }
}
