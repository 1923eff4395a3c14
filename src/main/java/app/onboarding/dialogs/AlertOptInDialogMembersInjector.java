/*
 * Writes the injected presenter straight into AlertOptInDialog's public field, which the dialog
 * reads from onCreate onward.
 */
package app.onboarding.dialogs;

import app.presenter.AlertOptBarPresenter;

import dagger.MembersInjector;

public abstract class AlertOptInDialogMembersInjector implements MembersInjector {
    public static void injectPresenter(AlertOptInDialog instance, AlertOptBarPresenter presenter) {
        instance.presenter = presenter;
    }
}
