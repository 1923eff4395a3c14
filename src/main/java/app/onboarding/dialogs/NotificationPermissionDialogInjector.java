/*
 * Static setters that write the navigator and presenter into NotificationPermissionDialog's public
 * fields; its getNavigator and getPresenter throw until the matching field is set.
 */
package app.onboarding.dialogs;

import dagger.MembersInjector;
import app.navigation2.ActivityNavigator;
import app.presenter.NotificationPermissionPresenter;

public abstract class NotificationPermissionDialogInjector implements MembersInjector {
    public static void injectNavigator(NotificationPermissionDialog dialog, ActivityNavigator navigator) {
        dialog.navigator = navigator;
    }

    public static void injectPresenter(NotificationPermissionDialog dialog, NotificationPermissionPresenter presenter) {
        dialog.presenter = presenter;
    }
}
