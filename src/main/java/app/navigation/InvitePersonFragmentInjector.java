/*
 * Writes the given InvitePersonPresenter straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.InvitePersonPresenter;

import com.ixvirio.mysmart911.fragments.InvitePersonFragment;

import dagger.MembersInjector;

public abstract class InvitePersonFragmentInjector implements MembersInjector {
    public static void injectPresenter(InvitePersonFragment fragment, InvitePersonPresenter presenter) {
        fragment.presenter = presenter;
    }
}
