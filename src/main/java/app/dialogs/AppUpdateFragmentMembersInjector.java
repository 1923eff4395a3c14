/*
 * Writes the injected presenter straight into the fragment's public field, which getPresenter then
 * returns instead of throwing.
 */
package app.dialogs;

import accountsettings.AppUpdatePresenter;

public abstract class AppUpdateFragmentMembersInjector implements dagger.MembersInjector<AppUpdateFragment> {
    public static void injectPresenter(AppUpdateFragment instance, AppUpdatePresenter presenter) {
        instance.presenter = presenter;
    }
}
