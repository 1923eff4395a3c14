package app.navigation;

import accountsettings.DynamicLocationPresenter;

import com.ixvirio.mysmart911.fragments.LocationBasedAlertsFragment;

import qc.a_2;

public abstract class LocationBasedAlertsFragmentInjector implements a_2 {
    public static void injectPresenter(LocationBasedAlertsFragment fragment, DynamicLocationPresenter presenter) {
        // Assigns the field directly; a later call replaces any presenter already set.
        fragment.presenter = presenter;
    }
}
