/*
 * Stores the given RegistrationStatePresenter in the fragment's presenter field in one static
 * call, with no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.WelcomeFragment;

import dagger.MembersInjector;

import app.presenters.RegistrationStatePresenter;

public abstract class WelcomeFragmentInjector implements MembersInjector<WelcomeFragment> {

    public static void inject(WelcomeFragment instance, RegistrationStatePresenter presenter) {
        instance.presenter = presenter;
    }
}
