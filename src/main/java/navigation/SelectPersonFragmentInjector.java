/*
 * Stores the given UserListPresenter in the fragment's presenter field in one static call, with no
 * null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.SelectPersonFragment;

import dagger.MembersInjector;

import app.presenters.UserListPresenter;

public abstract class SelectPersonFragmentInjector implements MembersInjector<SelectPersonFragment> {

    public static void inject(SelectPersonFragment instance, UserListPresenter presenter) {
        instance.presenter = presenter;
    }
}
