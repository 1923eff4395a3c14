/*
 * Static helper that stores a given QaSwitchServerPresenter into the login dialog's public
 * presenter field.
 */
package app.dialogs;

import accountsettings.QaSwitchServerPresenter;

import dagger.MembersInjector;

public abstract class QaLoginDialogMembersInjector implements MembersInjector<QaLoginDialogFragment> {
    public static void injectPresenter(QaLoginDialogFragment instance, QaSwitchServerPresenter presenter) {
        instance.presenter = presenter;
    }
}
