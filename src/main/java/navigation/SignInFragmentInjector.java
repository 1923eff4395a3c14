/*
 * Stores the given SignInPresenter in the fragment's presenter field in one static call, with no
 * null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.SignInFragment;

import app.presenters.SignInPresenter;

import dagger.MembersInjector;

public abstract class SignInFragmentInjector implements MembersInjector<SignInFragment> {

    public static void inject(SignInFragment instance, SignInPresenter presenter) {
        instance.presenter = presenter;
    }
}
