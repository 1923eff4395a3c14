/*
 * Forwards to AuthenticationModule.provideVerifyPinUseCase, which builds a new VerifyPinUseCase
 * per call after null-checking its inputs; Preconditions.checkNotNullFromProvides then guards the
 * result before it is cast to UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class VerifyPinUseCaseFactory implements Provider {
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideVerifyPinUseCase(repository, executor, thread));
  }
}
