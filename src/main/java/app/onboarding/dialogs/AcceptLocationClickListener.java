/*
 * Handles the positive button of LocationPermissionDialog2. When the guarded view is enabled, a
 * click disables it, posts enableView to run after delayMillis, sends the presenter an
 * AllowDynamicLocationModel whose request has both flags true, and then asks the presenter to
 * request the location permission.
 */
package app.onboarding.dialogs;

import android.view.View;

import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.DynamicLocationRequestModel;

import kotlin.jvm.internal.Intrinsics;

// Disables the button for a short delay so repeated taps are ignored.
public final class AcceptLocationClickListener implements View.OnClickListener {
    final View view;
    final Runnable enableView;
    final long delayMillis;
    final  LocationPermissionDialog2  fragment;

    public AcceptLocationClickListener(View view, Runnable enableView, long delayMillis, LocationPermissionDialog2 fragment) {
        this.view = view;
        this.enableView = enableView;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The guard reads the stored view, not the clicked one; the onClick parameter is only
        // checked for null.
        if (this.view.isEnabled()) {

            this.view.setEnabled(false);
            this.view.postDelayed(enableView, delayMillis);

            Intrinsics.checkNotNull(view);

            AllowDynamicLocationModel model = new AllowDynamicLocationModel(new DynamicLocationRequestModel(true, true, null, null));
            fragment.getPresenter().updateDynamicLocation(model);
            fragment.getPresenter().requestLocationPermission();
        }
    }
}
