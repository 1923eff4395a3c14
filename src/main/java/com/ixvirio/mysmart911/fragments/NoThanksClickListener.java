/*
 * Handles taps on the no-thanks button with the same debounce as the invite button. It disables
 * the button, posts the re-enable runnable after the delay, then asks the fragment to navigate to
 * the receive-pin destination.
 */
package com.ixvirio.mysmart911.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NoThanksClickListener implements View.OnClickListener {

    final View button;
    final Runnable enableView;
    final long delayMillis;
    final InvitePersonFragment fragment;

    public NoThanksClickListener(View view2, Runnable runnable, long j, InvitePersonFragment invitePersonFragment) {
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
            // No number check happens here; the entered text is ignored.
            this.fragment.navigateToReceivePin();
        }
    }
}
