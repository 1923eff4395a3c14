package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class VerifyPinUseCaseFactory implements a_2 {
  /**
   * Delegates to provideVerifyPinUseCase, which constructs a separate VerifyPinUseCase from these
   * three arguments on every invocation.
   */
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideVerifyPinUseCase(repository, executor, thread));
  }
}
