/*
 * Stores the given JoinAccountPresenter in the fragment's presenter field in one static call, with
 * no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.JoinAccountFragment;

import dagger.MembersInjector;

import app.presenters.JoinAccountPresenter;

public abstract class JoinAccountFragmentInjector implements MembersInjector<JoinAccountFragment> {

    public static void inject(JoinAccountFragment instance, JoinAccountPresenter presenter) {
        instance.presenter = presenter;
    }
}
