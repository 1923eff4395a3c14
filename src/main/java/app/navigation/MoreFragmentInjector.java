package app.navigation;

import accountsettings.AccountPresenter;

import com.ixvirio.mysmart911.fragments.MoreFragment;

import qc.a_2;

public abstract class MoreFragmentInjector implements a_2 {
    public static void injectPresenter(MoreFragment fragment, AccountPresenter presenter) {
        // Assigns the field directly; a later call replaces the presenter already set.
        fragment.presenter = presenter;
    }
}
