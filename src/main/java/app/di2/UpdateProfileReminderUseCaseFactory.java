package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class UpdateProfileReminderUseCaseFactory implements a_2 {
  /**
   * Arguments are forwarded in the order repository, executor, thread, matching
   * provideUpdateProfileReminderUseCase's parameter list exactly.
   */
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideUpdateProfileReminderUseCase(repository, executor, thread));
  }
}
