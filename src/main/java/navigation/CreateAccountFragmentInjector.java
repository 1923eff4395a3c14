/*
 * Stores the given CreateAccountPresenter in the fragment's presenter field in one static call,
 * with no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.CreateAccountFragment;

import dagger.MembersInjector;

import app.presenters.CreateAccountPresenter;

public abstract class CreateAccountFragmentInjector implements MembersInjector<CreateAccountFragment> {

    public static void inject(CreateAccountFragment instance, CreateAccountPresenter presenter) {
        instance.presenter = presenter;
    }
}
