/*
 * Click handler for the confirm-address text: it navigates back through the activity's back
 * dispatcher. A tap is accepted only while the view is enabled. It then disables the view and
 * posts enableAction after delayMillis, which ConfirmAddressFragment sets to 300 ms.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores repeated taps until the view is re-enabled, then goes back.
 */
public final class ThrottledClickListener implements View.OnClickListener {

    public ThrottledClickListener(View view, Runnable runnable, long delay, ConfirmAddressFragment fragment) {
        targetView = view;
        enableAction = runnable;
        delayMillis = delay;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        View btnView = targetView;
        // While disabled, taps are ignored, so quick repeats cannot send several back presses.
        if(btnView.isEnabled()) {
            btnView.setEnabled(false);
            btnView.postDelayed(enableAction, delayMillis);
            Intrinsics.checkNotNull(view);
            // Going through the dispatcher runs any registered back callbacks before the default
            // back handling.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    final View targetView;
    final Runnable enableAction;
    final long delayMillis;
    final ConfirmAddressFragment fragment;
}
