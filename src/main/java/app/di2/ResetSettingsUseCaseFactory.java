/*
 * Static helper that gets a UseCase from SettingsUseCaseModule.getAlertPreferencesUseCase with the
 * settings repository and both thread objects, casts it and throws if the module returned null;
 * the abstract class has no other members.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public abstract class ResetSettingsUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideResetSettingsUseCase(SettingsUseCaseModule instance,
      SettingsRepository settingsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getAlertPreferencesUseCase(settingsRepository, threadExecutor, postExecutionThread));
  }
}
