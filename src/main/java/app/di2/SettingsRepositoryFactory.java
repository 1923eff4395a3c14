/*
 * Static helper that asks a SettingsUseCaseModule to turn a SettingsDataRepository into the
 * SettingsRepository interface, throwing if the module returns null; the abstract class exposes
 * only this method.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.SettingsDataRepository;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public abstract class SettingsRepositoryFactory implements javax.inject.Provider {
  public static SettingsRepository provideSettingsRepository(
      SettingsUseCaseModule settingsUseCaseModule,
      SettingsDataRepository settingsDataRepository) {
    return (SettingsRepository) dagger.internal.Preconditions.checkNotNullFromProvides(settingsUseCaseModule.provideSettingsRepository(settingsDataRepository));
  }
}
