/*
 * Obtains a ValidateAppIntegrityUseCase from
 * AuthenticationModule.provideValidateAppIntegrityUseCase. A null argument fails inside the
 * module's Intrinsics.checkNotNullParameter calls, a null result would fail
 * Preconditions.checkNotNullFromProvides, and the value is returned as UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class ValidateAppIntegrityUseCaseFactory implements Provider {
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideValidateAppIntegrityUseCase(repository, executor, thread));
  }
}
