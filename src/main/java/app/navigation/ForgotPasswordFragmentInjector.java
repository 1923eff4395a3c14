package app.navigation;

import accountsettings.ForgotPasswordPresenter;

import com.ixvirio.mysmart911.fragments.ForgotPasswordFragment;

import qc.a_2;

public abstract class ForgotPasswordFragmentInjector implements a_2 {
    public static void injectPresenter(ForgotPasswordFragment fragment, ForgotPasswordPresenter presenter) {
        // Assigns the field directly; a later call replaces any presenter already set.
        fragment.presenter = presenter;
    }
}
