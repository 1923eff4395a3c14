/*
 * Writes the given ProfilePresenter straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.ProfilePresenter;

import com.ixvirio.mysmart911.fragments.ProfileFragment;

import dagger.MembersInjector;

public abstract class ProfileFragmentInjector implements MembersInjector {
    public static void injectPresenter(ProfileFragment fragment, ProfilePresenter presenter) {
        fragment.presenter = presenter;
    }
}
