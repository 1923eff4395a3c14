package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class AddNewUserUseCaseFactory implements Provider {
  /**
   * The module creates a new AddNewUserUseCase on each call; its result is cast back to UseCase
   * after Preconditions.checkNotNullFromProvides.
   */
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideAddNewUserUseCase(repository, executor, thread));
  }
}
