/*
 * Stores the given AddAddressPresenter in the fragment's presenter field in one static call, with
 * no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.AddAddressFragment;

import dagger.MembersInjector;

import app.presenters.AddAddressPresenter;

public abstract class AddAddressFragmentInjector implements MembersInjector<AddAddressFragment> {

    public static void inject(AddAddressFragment instance, AddAddressPresenter presenter) {
        instance.presenter = presenter;
    }
}
