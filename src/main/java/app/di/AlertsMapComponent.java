/*
 * A sub-component that its Factory builds from an AlertsModule, used to inject AlertsMapFragment.
 */
package app.di;

import app.di2.AlertsModule;

import com.ixvirio.mysmart911.fragments.main.AlertsMapFragment;

public interface AlertsMapComponent {

  public interface Factory {
    AlertsMapComponent create(AlertsModule module);
  }
  void inject(AlertsMapFragment alertsMapPageFragment);
}
