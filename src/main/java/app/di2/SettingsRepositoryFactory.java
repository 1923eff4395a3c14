package app.di2;

import com.ixvirio.mysmart911.data.repository.SettingsDataRepository;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public abstract class SettingsRepositoryFactory implements je.a_2 {
  /**
   * Delegates to the module's provideSettingsRepository and casts the result to
   * SettingsRepository.
   */
  public static SettingsRepository provideSettingsRepository(
      SettingsUseCaseModule settingsUseCaseModule,
      SettingsDataRepository settingsDataRepository) {
    return (SettingsRepository) rc.b_2.d(settingsUseCaseModule.provideSettingsRepository(settingsDataRepository));
  }
}
