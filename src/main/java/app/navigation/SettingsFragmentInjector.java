package app.navigation;

import accountsettings.SettingsPresenter;

import com.ixvirio.mysmart911.fragments.SettingsFragment;

import qc.a_2;

public abstract class SettingsFragmentInjector implements a_2 {
    public static void injectPresenter(SettingsFragment fragment, SettingsPresenter presenter) {
        // Assigns the field directly; a later call replaces the presenter already set.
        fragment.presenter = presenter;
    }
}
