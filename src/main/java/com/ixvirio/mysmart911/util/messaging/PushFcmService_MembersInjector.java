/*
 * Member injector for PushFcmService. injectMembers takes an AppIntegrityPresenter from the
 * provider on each call and writes it straight into the service's presenter field through
 * injectPresenter, which can also be called on its own.
 */
package com.ixvirio.mysmart911.util.messaging;

import accountsettings.AppIntegrityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushFcmService_MembersInjector implements MembersInjector<PushFcmService> {

    private final Provider<AppIntegrityPresenter> presenterProvider;

    /**
     * Each call asks the provider again, so whether the same presenter is reused depends on the
     * provider.
     */
    @Override public void injectMembers(PushFcmService instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public PushFcmService_MembersInjector(Provider<AppIntegrityPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PushFcmService> create(
            Provider<AppIntegrityPresenter> presenterProvider) {
        return new PushFcmService_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(PushFcmService instance, AppIntegrityPresenter presenter) {
        instance.presenter = presenter;
    }
}
