/*
 * Dagger member injection for RegistrationActivity that stores the given RegistrationPresenter in
 * the activity's presenter field.
 */
package app.navigation3;

import com.ixvirio.mysmart911.activities.RegistrationActivity;

import app.presenters.RegistrationPresenter;

import dagger.MembersInjector;

public abstract class RegistrationActivityMembersInjector implements MembersInjector<RegistrationActivity> {
  public static void injectMembers(RegistrationActivity instance, RegistrationPresenter presenter) {
    instance.presenter = presenter;
  }
}
