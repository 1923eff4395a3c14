/*
 * Static factory for the add-address use case: calls provideAddAddressUseCase on the given
 * AuthenticationModule with repository, executor and thread in that order, lets
 * Preconditions.checkNotNullFromProvides throw on a null result, and casts the value to UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class AddAddressUseCaseFactory implements Provider {
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideAddAddressUseCase(repository, executor, thread));
  }
}
