/*
 * Writes the given AccountPresenter straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.AccountPresenter;

import com.ixvirio.mysmart911.fragments.MoreFragment;

import dagger.MembersInjector;

public abstract class MoreFragmentInjector implements MembersInjector {
    public static void injectPresenter(MoreFragment fragment, AccountPresenter presenter) {
        fragment.presenter = presenter;
    }
}
