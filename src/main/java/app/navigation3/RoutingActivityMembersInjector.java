/*
 * Dagger member injection for RoutingActivity that stores the given DevicePresenter in the
 * activity's presenter field.
 */
package app.navigation3;

import com.ixvirio.mysmart911.activities.RoutingActivity;

import accountsettings.DevicePresenter;

import dagger.MembersInjector;

public abstract class RoutingActivityMembersInjector implements MembersInjector<RoutingActivity> {
  public static void injectMembers(RoutingActivity instance, DevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
