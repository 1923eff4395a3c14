/*
 * Static helper that asks an AlertsModule for the alerts repository and throws if the module
 * returns null; the abstract class exposes only this method.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.AlertsDataRepository;
import com.ixvirio.mysmart911.domain.repository.AlertsRepository;

public abstract class AlertsRepositoryFactory implements javax.inject.Provider {
  public static AlertsRepository provideAlertsRepository(AlertsModule instance,
      AlertsDataRepository alertsDataRepository) {
    return (AlertsRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAlertsRepository(alertsDataRepository));
  }
}
