package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public abstract class UpdateLocationUseCaseFactory implements je.a_2 {
  /**
   * Delegates to the module's updateAlertPreferencesUseCase, passing repository, executor and
   * post-execution thread unchanged, and casts the result to UseCase.
   */
  public static UseCase provideUpdateLocationUseCase(SettingsUseCaseModule instance,
      SettingsRepository settingsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) rc.b_2.d(instance.updateAlertPreferencesUseCase(settingsRepository, threadExecutor, postExecutionThread));
  }
}
