/*
 * Handles the positive button of OptInAlertDialog: a click on the enabled view disables it, posts
 * enableView after delayMillis, sends the presenter an opt-in AlertOptBarModel and dismisses the
 * dialog.
 */
package app.onboarding.dialogs;

import android.view.View;

import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;

import kotlin.jvm.internal.Intrinsics;
import app.presenter.AlertOptBarPresenter;

// Disables the button for a short delay so repeated taps are ignored.
public final class AcceptOptInClickListener implements View.OnClickListener {
    final View view;
    final Runnable enableView;
    final long delayMillis;

    final OptInAlertDialog fragment;

    public AcceptOptInClickListener(View view, Runnable enableView, long delayMillis, OptInAlertDialog fragment) {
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
            AlertOptBarPresenter presenter = fragment.getPresenter();
            AlertOptBarModel model = new AlertOptBarModel(false);
            // The constructor gets false and this setter then opts in; DeclineOptInClickListener
            // builds the same model without this call.
            model.setShouldOptIn(true);

            presenter.updateAlertOptBar(model);

            // Dismissed only after the presenter update has been issued.
            fragment.dismiss();
        }
    }
}
