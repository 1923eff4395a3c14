/*
 * Static bridge to UseCaseModule.provideGetPinFrequencyUseCase: the caller supplies the module
 * instance and its three inputs, Preconditions.checkNotNullFromProvides rejects a null result, and
 * a result that is not a UseCase fails the cast.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetPinFrequencyUseCaseFactory implements Provider {
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideGetPinFrequencyUseCase(repository, executor, thread));
  }
}
