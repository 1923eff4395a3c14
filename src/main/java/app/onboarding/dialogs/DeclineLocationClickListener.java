/*
 * Handles the negative button of LocationPermissionDialog2: a click on the enabled view disables
 * it, posts enableView after delayMillis, sends the presenter a dynamic-location model with both
 * flags false, logs a permission_response event tagged location_dialog and dismisses. No
 * permission request is launched on this path.
 */
package app.onboarding.dialogs;

import android.view.View;

import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.DynamicLocationRequestModel;

import kotlin.jvm.internal.Intrinsics;
import app.permissions.ConfirmDialogViewModel;
import app.di3.InstanceProvider;

// Disables the button for a short delay so repeated taps are ignored.
public final class DeclineLocationClickListener implements View.OnClickListener {
    final View view;
    final Runnable enableView;
    final long delayMillis;
    final LocationPermissionDialog2 fragment;

    public DeclineLocationClickListener(View view, Runnable enableView, long delayMillis, LocationPermissionDialog2 fragment) {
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
            // Same model shape as AcceptLocationClickListener, with false where accept passes
            // true.
            AllowDynamicLocationModel model = new AllowDynamicLocationModel(new DynamicLocationRequestModel(false, false, null, null));
            fragment.getPresenter().updateDynamicLocation(model);
            // Identical to the event the dialog logs after a permission result and in
            // onRationaleShown.
            InstanceProvider.getInstance().trackEvent("permission_response", new ConfirmDialogViewModel(null, null, null, null, null, "location_dialog", false, 95, null));
            fragment.dismiss();
        }
    }
}
