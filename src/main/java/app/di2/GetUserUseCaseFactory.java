/*
 * Static helper that calls UseCaseModule.provideResetPinFrequencyUseCase with the user repository
 * and both thread objects, casts the result to UseCase and throws on null; the abstract class
 * holds nothing else.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class GetUserUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideGetUserUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideResetPinFrequencyUseCase(userRepository, threadExecutor, postExecutionThread));
  }
}
