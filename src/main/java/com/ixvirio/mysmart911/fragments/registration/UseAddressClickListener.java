/*
 * Click handler for the use-this button on the entered address. It navigates forward with the
 * address the fragment stored in showGeoAddress. Like ThrottledClickListener, it accepts a tap
 * only while the view is enabled, disables the view and posts enableAction after delayMillis.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores repeated taps until the view is re-enabled, then navigates with the entered address.
 */
public final class UseAddressClickListener implements View.OnClickListener {

    public UseAddressClickListener(View view, Runnable runnable, long delay, ConfirmAddressFragment fragment) {
        targetView = view;
        enableAction = runnable;
        delayMillis = delay;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View behaviour) {
        View btnView = targetView;
        if(btnView.isEnabled()) {
            btnView.setEnabled(false);
            btnView.postDelayed(enableAction, delayMillis);
            Intrinsics.checkNotNull(behaviour);
            // Null until the presenter has shown an entered address.
            GeoAddressModel geoAddress = ConfirmAddressFragment.getGeoAddress(fragment);
            // In that case the tap still disables the button for the delay but does not navigate.
            if(geoAddress != null) {
                NavDirections direction = RegistrationDirections.Companion.actionWithGeoAddress(geoAddress);
                FragmentKt.findNavController(fragment).navigate(direction);
            }
        }
    }

    final View targetView;
    final Runnable enableAction;
    final long delayMillis;
    final ConfirmAddressFragment fragment;
}
