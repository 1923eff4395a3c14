/*
 * Stores the given VerifyPhoneNumberPresenter2 in the fragment's presenter field in one static
 * call, with no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.PhoneNumberFragment;

import dagger.MembersInjector;

import app.presenters.VerifyPhoneNumberPresenter2;

public abstract class PhoneNumberFragmentInjector implements MembersInjector<PhoneNumberFragment> {

    public static void inject(PhoneNumberFragment instance, VerifyPhoneNumberPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
