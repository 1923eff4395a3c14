package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Abstract with only a static method, so it is never instantiated; callers invoke provide directly
 * on the class.
 */
public abstract class GetLanguageListUseCaseFactory implements Provider {
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    // The module's result passes through Preconditions.checkNotNullFromProvides and is cast back to UseCase; a non-UseCase result
    // throws ClassCastException.
    return (UseCase) Preconditions.checkNotNullFromProvides(instance.provideGetLanguageListUseCase(repository, executor, thread));
  }
}
