package app.dialogs;

import accountsettings.InviteeListPresenter;

/**
 * The presenter field is assigned directly, so it must stay public and non-final.
 */
public abstract class PresenterInjector implements qc.a_2 {
    public static void injectPresenter(InviteeListFragment fragment, InviteeListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
