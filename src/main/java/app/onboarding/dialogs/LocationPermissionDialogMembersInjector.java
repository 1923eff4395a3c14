/*
 * Static setters for the two public fields of LocationPermissionDialog. Each assigns directly with
 * no check, so the order in which injection calls them does not change the result.
 */
package app.onboarding.dialogs;

import app.navigation2.ActivityNavigator;
import app.presenter.LocationPermissionPresenter;

import dagger.MembersInjector;

public abstract class LocationPermissionDialogMembersInjector implements MembersInjector {
    public static void injectNavigator(LocationPermissionDialog instance, ActivityNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPresenter(LocationPermissionDialog instance, LocationPermissionPresenter presenter) {
        instance.presenter = presenter;
    }
}
