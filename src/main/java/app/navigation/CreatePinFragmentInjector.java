/*
 * Writes the given CreatePinPresenter2 straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.CreatePinPresenter2;

import com.ixvirio.mysmart911.fragments.CreatePinFragment;

import dagger.MembersInjector;

public abstract class CreatePinFragmentInjector implements MembersInjector {
    public static void injectPresenter(CreatePinFragment fragment, CreatePinPresenter2 presenter) {
        fragment.presenter = presenter;
    }
}
