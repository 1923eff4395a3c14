package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class AddAddressUseCaseFactory implements a_2 {
  /**
   * The module builds a new AddAddressUseCase each call; the parameter order matches
   * provideAddAddressUseCase exactly.
   */
  public static UseCase provide(AuthenticationModule instance, AuthenticationRepository repository,
      ThreadExecutor executor, PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideAddAddressUseCase(repository, executor, thread));
  }
}
