package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class UpdateInviteeListUseCaseFactory implements a_2 {
  /**
   * The module result goes through b_2.d and is cast to UseCase; any other type throws
   * ClassCastException at runtime.
   */
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideUpdateInviteeListUseCase(repository, executor, thread));
  }
}
