/*
 * Member injector for FcmService; injectDependency only assigns the given NotificationPresenter to
 * the service's presenter field.
 */
package app.injection;

import com.ixvirio.mysmart911.services.FcmService;

import accountsettings.NotificationPresenter;

import dagger.MembersInjector;

public abstract class FcmServiceInjector implements MembersInjector {

    public static void injectDependency(FcmService fcmService, NotificationPresenter presenter) {
        fcmService.presenter = presenter;
    }
}
