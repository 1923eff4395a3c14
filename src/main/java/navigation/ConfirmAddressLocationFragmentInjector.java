package navigation;

import com.ixvirio.mysmart911.fragments.registration.ConfirmAddressLocationFragment;

import dagger.MembersInjector;

import app.presenters.SaveAddressPresenter;

public abstract class ConfirmAddressLocationFragmentInjector implements MembersInjector<ConfirmAddressLocationFragment> {

    /**
     * Stores the given presenter straight into the fragment's field, overwriting anything
     * previously assigned there.
     */
    public static void inject(ConfirmAddressLocationFragment instance, SaveAddressPresenter presenter) {
        instance.presenter = presenter;
    }
}
