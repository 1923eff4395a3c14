/*
 * Writes the injected presenter straight into the fragment's public field, which getPresenter then
 * returns instead of throwing.
 */
package app.dialogs;

import accountsettings.CreatePinPresenter;

public abstract class PinDialogFragmentMembersInjector implements dagger.MembersInjector<PinDialogFragment> {
    public static void injectPresenter(PinDialogFragment instance, CreatePinPresenter presenter) {
        instance.presenter = presenter;
    }
}
