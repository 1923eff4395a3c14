/*
 * Injects AppStartPresenter by assigning the package-private presenter field of LoadingActivity.
 */
package com.ixvirio.mysmart911.views.start_up;

import accountsettings.AppStartPresenter;

import dagger.MembersInjector;

public abstract class PresenterBinder implements MembersInjector {
    public static void injectPresenter(LoadingActivity instance, AppStartPresenter presenter) {
        instance.presenter = presenter;
    }
}
