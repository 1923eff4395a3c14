/*
 * Writes the given RecoverPinPresenter straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.RecoverPinPresenter;

import com.ixvirio.mysmart911.fragments.RecoverPinFragment;

import dagger.MembersInjector;

public abstract class RecoverPinFragmentInjector implements MembersInjector {
    public static void injectPresenter(RecoverPinFragment fragment, RecoverPinPresenter presenter) {
        fragment.presenter = presenter;
    }
}
