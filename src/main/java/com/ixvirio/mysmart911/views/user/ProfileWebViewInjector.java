package com.ixvirio.mysmart911.views.user;

import accountsettings.ProfilePresenter;

import qc.a_2;

public abstract class ProfileWebViewInjector implements a_2 {
    /**
     * Writes the presenter straight into the view's field, so callers must run this before the
     * view uses it.
     */
    public static void setWebViewCallback(final ProfileWebView instance,
            final ProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
