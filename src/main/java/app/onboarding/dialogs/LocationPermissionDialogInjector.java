/*
 * Static setters that write the navigator and presenter into LocationPermissionDialog2's public
 * fields; its getNavigator and getPresenter throw until the matching field is set.
 */
package app.onboarding.dialogs;

import dagger.MembersInjector;
import app.navigation2.ActivityNavigator;
import app.presenter.DynamicLocationPresenter;

public abstract class LocationPermissionDialogInjector implements MembersInjector {
    public static void injectNavigator(LocationPermissionDialog2 dialog, ActivityNavigator navigator) {
        dialog.navigator = navigator;
    }

    public static void injectPresenter(LocationPermissionDialog2 dialog, DynamicLocationPresenter presenter) {
        dialog.presenter = presenter;
    }
}
