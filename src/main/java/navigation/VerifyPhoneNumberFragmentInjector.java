/*
 * Stores the given VerifyPhoneNumberPresenter in the fragment's presenter field in one static
 * call, with no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.VerifyPhoneNumberFragment;

import dagger.MembersInjector;

import app.presenters.VerifyPhoneNumberPresenter;

public abstract class VerifyPhoneNumberFragmentInjector implements MembersInjector<VerifyPhoneNumberFragment> {

    public static void inject(VerifyPhoneNumberFragment instance, VerifyPhoneNumberPresenter presenter) {
        instance.presenter = presenter;
    }
}
