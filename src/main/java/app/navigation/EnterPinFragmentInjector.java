/*
 * Writes the given VerifyPinPresenter straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.VerifyPinPresenter;

import com.ixvirio.mysmart911.fragments.EnterPinFragment;

import dagger.MembersInjector;

public abstract class EnterPinFragmentInjector implements MembersInjector {
    public static void injectPresenter(EnterPinFragment fragment, VerifyPinPresenter presenter) {
        fragment.presenter = presenter;
    }
}
