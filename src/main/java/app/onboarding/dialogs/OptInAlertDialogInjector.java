/*
 * Static setter that writes the presenter into OptInAlertDialog's public field; getPresenter
 * throws until it is set.
 */
package app.onboarding.dialogs;

import dagger.MembersInjector;
import app.presenter.AlertOptBarPresenter;

public abstract class OptInAlertDialogInjector implements MembersInjector {
    public static void injectPresenter(OptInAlertDialog dialog, AlertOptBarPresenter presenter) {
        dialog.presenter = presenter;
    }
}
