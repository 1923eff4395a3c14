/*
 * Assigns HibernationInfoDialog's navigator during injection, which that dialog runs in
 * onViewCreated before wiring its listeners.
 */
package app.onboarding.dialogs;

import app.navigation2.ActivityNavigator;

import dagger.MembersInjector;

public abstract class HibernationInfoDialogMembersInjector implements MembersInjector {
    public static void injectNavigator(HibernationInfoDialog instance, ActivityNavigator navigator) {
        instance.navigator = navigator;
    }
}
