/*
 * Static setters that write the navigator and presenter into BePreparedDialog's public fields;
 * getPresenter throws until the presenter is set.
 */
package app.onboarding.dialogs;

import dagger.MembersInjector;
import app.navigation2.ActivityNavigator;
import app.presenter.RegistrationStatePresenter;

public abstract class PrepareDialogInjector implements MembersInjector {
    public static void injectNavigator(BePreparedDialog dialog, ActivityNavigator navigator) {
        dialog.navigator = navigator;
    }

    public static void injectPresenter(BePreparedDialog dialog, RegistrationStatePresenter presenter) {
        dialog.presenter = presenter;
    }
}
