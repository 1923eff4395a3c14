/*
 * Writes the given DynamicLocationPresenter straight into the alerts fragment's presenter field,
 * replacing whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.DynamicLocationPresenter;

import com.ixvirio.mysmart911.fragments.LocationBasedAlertsFragment;

import dagger.MembersInjector;

public abstract class LocationBasedAlertsFragmentInjector implements MembersInjector {
    public static void injectPresenter(LocationBasedAlertsFragment fragment, DynamicLocationPresenter presenter) {
        fragment.presenter = presenter;
    }
}
