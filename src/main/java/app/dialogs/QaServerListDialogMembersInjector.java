/*
 * Static helper that stores a given SwitchQaServerPresenter into the server-list dialog's public
 * presenter field.
 */
package app.dialogs;

import accountsettings.SwitchQaServerPresenter;

import dagger.MembersInjector;

public abstract class QaServerListDialogMembersInjector implements MembersInjector<QaServerListDialogFragment> {
    public static void injectPresenter(QaServerListDialogFragment instance, SwitchQaServerPresenter presenter) {
        instance.presenter = presenter;
    }
}
