/*
 * Dagger member injection for TerminalErrorActivity that stores the given LocationStatusPresenter
 * in its presenter field, with no checks on either argument.
 */
package app.navigation3;

import com.ixvirio.mysmart911.activities.TerminalErrorActivity;

import accountsettings.LocationStatusPresenter;

import dagger.MembersInjector;

public abstract class TerminalErrorActivityMembersInjector implements MembersInjector<TerminalErrorActivity> {
  public static void injectMembers(TerminalErrorActivity instance,
      LocationStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
