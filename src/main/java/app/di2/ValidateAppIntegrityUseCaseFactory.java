package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class ValidateAppIntegrityUseCaseFactory implements a_2 {
  /**
   * Passes its arguments straight through. The module constructs a new ValidateAppIntegrityUseCase
   * from them on every call.
   */
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideValidateAppIntegrityUseCase(repository, executor, thread));
  }
}
