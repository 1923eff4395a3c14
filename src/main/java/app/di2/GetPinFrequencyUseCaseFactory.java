package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class GetPinFrequencyUseCaseFactory implements a_2 {
  /**
   * Static, so it needs no instance. The three arguments reach provideGetPinFrequencyUseCase
   * unchanged and in the same order.
   */
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideGetPinFrequencyUseCase(repository, executor, thread));
  }
}
