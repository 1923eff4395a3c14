/*
 * Stores the given CarrierPresenter in the fragment's presenter field in one static call, with no
 * null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.ResendConfirmationCodeFragment;

import dagger.MembersInjector;

import app.presenters.CarrierPresenter;

public abstract class ResendConfirmationCodeFragmentInjector implements MembersInjector<ResendConfirmationCodeFragment> {

    public static void inject(ResendConfirmationCodeFragment instance, CarrierPresenter presenter) {
        instance.presenter = presenter;
    }
}
