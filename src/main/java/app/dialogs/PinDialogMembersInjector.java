/*
 * Static helper that stores a given VerifyPinPresenter into the PIN dialog's public presenter
 * field.
 */
package app.dialogs;

import accountsettings.VerifyPinPresenter;

import dagger.MembersInjector;

public abstract class PinDialogMembersInjector implements MembersInjector<PinDialogFragment2> {
    public static void injectPresenter(PinDialogFragment2 instance, VerifyPinPresenter presenter) {
        instance.presenter = presenter;
    }
}
