/*
 * Static helper that calls SettingsUseCaseModule.getAccountSettingsUseCase with the settings
 * repository, thread executor and post-execution thread, casts the result to UseCase and throws on
 * null; the abstract class holds nothing else.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public abstract class SaveSettingsUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideSaveSettingsUseCase(SettingsUseCaseModule instance,
      SettingsRepository settingsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getAccountSettingsUseCase(settingsRepository, threadExecutor, postExecutionThread));
  }
}
