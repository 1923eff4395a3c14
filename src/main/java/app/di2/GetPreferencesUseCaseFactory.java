/*
 * Static helper that gets a UseCase from UseCaseModule.provideShouldAllowProfileSharingUseCase,
 * passing the user repository and both thread objects, casts it and throws if the module returned
 * null; nothing else is declared here.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class GetPreferencesUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideGetPreferencesUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShouldAllowProfileSharingUseCase(userRepository, threadExecutor, postExecutionThread));
  }
}
