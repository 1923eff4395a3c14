/*
 * Stores the given AddNewUserPresenter in the fragment's presenter field in one static call, with
 * no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.AddNewPersonFragment;

import dagger.MembersInjector;

import app.presenters.AddNewUserPresenter;

public abstract class AddNewPersonFragmentInjector implements MembersInjector<AddNewPersonFragment> {

    public static void inject(AddNewPersonFragment instance, AddNewUserPresenter presenter) {
        instance.presenter = presenter;
    }
}
