/*
 * Stores the given ProfileRemindersPresenter in the fragment's presenter field in one static call,
 * with no null check.
 */
package navigation;

import com.ixvirio.mysmart911.fragments.registration.ProfileReminderFragment;

import dagger.MembersInjector;

import app.presenters.ProfileRemindersPresenter;

public abstract class ProfileReminderFragmentInjector implements MembersInjector<ProfileReminderFragment> {

    public static void inject(ProfileReminderFragment instance, ProfileRemindersPresenter presenter) {
        instance.presenter = presenter;
    }
}
