/*
 * Dagger member injection for MainActivity that stores the given MainPresenter in the activity's
 * presenter field.
 */
package app.navigation3;

import com.ixvirio.mysmart911.activities.MainActivity;

import app.main.MainPresenter;

import dagger.MembersInjector;

public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  public static void injectMembers(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
