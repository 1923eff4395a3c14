package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class GetProfileRemindersUseCaseFactory implements a_2 {
  /**
   * Return type is the UseCase interface, so callers never see the concrete class produced by the
   * module provider.
   */
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideGetProfileRemindersUseCase(repository, executor, thread));
  }
}
