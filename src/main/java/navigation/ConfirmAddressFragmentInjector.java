/*
 * Stores the given GeoAddressPresenter in the fragment's presenter field in one static call, with
 * no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.ConfirmAddressFragment;

import dagger.MembersInjector;

import app.presenters.GeoAddressPresenter;

public abstract class ConfirmAddressFragmentInjector implements MembersInjector<ConfirmAddressFragment> {

    public static void inject(ConfirmAddressFragment instance, GeoAddressPresenter presenter) {
        instance.presenter = presenter;
    }
}
