/*
 * Static helper that asks AlertsModule.provideHomePremisesUseCase for a new GetHomePremisesUseCase
 * built from the alerts repository and both thread objects, casts it and throws if the module
 * returned null.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AlertsRepository;

public abstract class HomePremisesUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideHomePremisesUseCase(AlertsModule instance,
      AlertsRepository alertsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHomePremisesUseCase(alertsRepository, threadExecutor, postExecutionThread));
  }
}
