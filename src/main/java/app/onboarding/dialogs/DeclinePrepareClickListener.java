/*
 * Handles the negative button of BePreparedDialog: a click on the enabled view disables it, posts
 * enableView after delayMillis and only dismisses, with no presenter call and no navigation.
 */
package app.onboarding.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Disables the button for a short delay so repeated taps are ignored.
public final class DeclinePrepareClickListener implements View.OnClickListener {
    final View view;
    final Runnable enableView;
    final long delayMillis;

    final BePreparedDialog fragment;

    public DeclinePrepareClickListener(View view, Runnable enableView, long delayMillis, BePreparedDialog fragment) {
        this.view = view;
        this.enableView = enableView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The guard reads the stored view; the onClick parameter is only checked for null.
        if (this.view.isEnabled()) {
            this.view.setEnabled(false);
            this.view.postDelayed(enableView, delayMillis);
            Intrinsics.checkNotNull(view);
            fragment.dismiss();
        }
    }
}
