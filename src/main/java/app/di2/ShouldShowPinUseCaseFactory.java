/*
 * Forwards the repository, executor and post-execution thread unchanged to
 * UseCaseModule.provideShouldShowPinUseCase, which builds a new use case on each call. A null
 * result becomes a NullPointerException.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class ShouldShowPinUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideShouldShowPinUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShouldShowPinUseCase(userRepository, executor, postExecutionThread));
  }
}
