package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateInviteeListUseCaseFactory implements Provider {
  /**
   * The module result goes through Preconditions.checkNotNullFromProvides and is cast to UseCase; any other type throws
   * ClassCastException at runtime.
   */
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateInviteeListUseCase(repository, executor, thread));
  }
}
