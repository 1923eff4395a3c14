/*
 * Writes the given QaSettingsPresenter straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import accountsettings.QaSettingsPresenter;

import com.ixvirio.mysmart911.fragments.SettingsFragment;

import dagger.MembersInjector;

public abstract class SettingsFragmentInjector implements MembersInjector {
    public static void injectPresenter(SettingsFragment fragment, QaSettingsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
