/*
 * Assigns an InviteeListPresenter into an InviteeListFragment's public presenter field during
 * injection.
 */
package app.dialogs;

import accountsettings.InviteeListPresenter;

public abstract class PresenterInjector implements dagger.MembersInjector {
    public static void injectPresenter(InviteeListFragment fragment, InviteeListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
