/*
 * Handles the negative button of OptInAlertDialog: a click on the enabled view disables it, posts
 * enableView after delayMillis, sends the presenter an AlertOptBarModel built with false,
 * dismisses, and then reports the decline through InstanceProvider.
 */
package app.onboarding.dialogs;

import android.view.View;

import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;

import kotlin.jvm.internal.Intrinsics;
import app.di3.InstanceProvider;

// Disables the button for a short delay so repeated taps are ignored.
public final class DeclineOptInClickListener implements View.OnClickListener {
    final View view;
    final Runnable enableView;
    final long delayMillis;

    final OptInAlertDialog fragment;

    public DeclineOptInClickListener(View view, Runnable enableView, long delayMillis, OptInAlertDialog fragment) {
        this.view = view;
        this.enableView = enableView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.view.isEnabled()) {

            this.view.setEnabled(false);
            this.view.postDelayed(enableView, delayMillis);

            Intrinsics.checkNotNull(view);
            // setShouldOptIn is not called here, unlike in AcceptOptInClickListener.
            fragment.getPresenter().updateAlertOptBar(new AlertOptBarModel(false));

            fragment.dismiss();

            // Only the decline path reports to InstanceProvider, and it does so after dismiss.
            InstanceProvider.getInstance().notifyAlertOptInDeclined(Boolean.TRUE);
        }
    }
}
