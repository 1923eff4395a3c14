/*
 * Static factory over UseCaseModule.provideUpdateProfileReminderUseCase: the arguments go through
 * unchanged, Preconditions.checkNotNullFromProvides throws if the module returns null, and the
 * returned object is cast to UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateProfileReminderUseCaseFactory implements Provider {
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateProfileReminderUseCase(repository, executor, thread));
  }
}
