/*
 * Static helper that calls UseCaseModule.provideSetPinFrequencyUseCase with the user repository,
 * thread executor and post-execution thread, casts the result to UseCase and throws on null; the
 * abstract class holds nothing else.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class UpdateContactsUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideUpdateContactsUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSetPinFrequencyUseCase(userRepository, threadExecutor, postExecutionThread));
  }
}
