/*
 * Calls UseCaseModule.provideUpdateDeviceTokenUseCase on the supplied module with a
 * UserRepository, executor and thread, passes the result through
 * Preconditions.checkNotNullFromProvides, which throws on null, and casts it to UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateDeviceTokenUseCaseFactory implements Provider {
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateDeviceTokenUseCase(repository, executor, thread));
  }
}
