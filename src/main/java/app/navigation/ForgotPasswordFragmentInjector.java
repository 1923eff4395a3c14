/*
 * Writes the given ForgotPasswordPresenter straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state of its own.
 */
package app.navigation;

import accountsettings.ForgotPasswordPresenter;

import com.ixvirio.mysmart911.fragments.ForgotPasswordFragment;

import dagger.MembersInjector;

public abstract class ForgotPasswordFragmentInjector implements MembersInjector {
    public static void injectPresenter(ForgotPasswordFragment fragment, ForgotPasswordPresenter presenter) {
        fragment.presenter = presenter;
    }
}
