/*
 * Calls AuthenticationModule.provideUpdateRegistrationStateUseCase, whose parameters match this
 * method's order, so repository, executor and thread pass straight through; the module's own null
 * checks run first, then Preconditions.checkNotNullFromProvides guards the result.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateRegistrationStateUseCaseFactory implements Provider {
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateRegistrationStateUseCase(repository, executor, thread));
  }
}
