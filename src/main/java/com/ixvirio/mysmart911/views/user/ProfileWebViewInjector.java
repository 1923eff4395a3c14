/*
 * Dagger member-injection helper that writes a ProfilePresenter directly into a ProfileWebView's
 * presenter field.
 */
package com.ixvirio.mysmart911.views.user;

import accountsettings.ProfilePresenter;

import dagger.MembersInjector;

public abstract class ProfileWebViewInjector implements MembersInjector {
    public static void setWebViewCallback(final ProfileWebView instance,
            final ProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
