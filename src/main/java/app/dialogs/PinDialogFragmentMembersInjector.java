package app.dialogs;

import accountsettings.CreatePinPresenter;

public abstract class PinDialogFragmentMembersInjector implements qc.a_2<PinDialogFragment> {
    public static void injectPresenter(PinDialogFragment instance, CreatePinPresenter presenter) {
        instance.presenter = presenter;
    }
}
