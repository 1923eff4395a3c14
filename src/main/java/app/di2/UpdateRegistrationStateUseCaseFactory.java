package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class UpdateRegistrationStateUseCaseFactory implements a_2 {
  /**
   * Delegates to AuthenticationModule, which constructs a new UpdateRegistrationStateUseCase from
   * these three arguments on every call.
   */
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideUpdateRegistrationStateUseCase(repository, executor, thread));
  }
}
