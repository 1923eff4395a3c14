/*
 * Forwards the user repository, executor and thread to UseCaseModule.provideGetNotificationUseCase
 * on the instance passed in, throws through Preconditions.checkNotNullFromProvides on a null
 * result and casts the value to UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetNotificationUseCaseFactory implements Provider {
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideGetNotificationUseCase(repository, executor, thread));
  }
}
