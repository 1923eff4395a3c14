package app.injection;

import com.ixvirio.mysmart911.services.FcmService;

import accountsettings.NotificationPresenter;

import qc.a_2;

public abstract class FcmServiceInjector implements a_2 {

    /**
     * Sets the field directly, so it must run before the service reads presenter.
     */
    public static void injectDependency(FcmService fcmService, NotificationPresenter presenter) {
        fcmService.presenter = presenter;
    }
}
