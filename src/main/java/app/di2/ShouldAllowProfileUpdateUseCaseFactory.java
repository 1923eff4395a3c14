package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class ShouldAllowProfileUpdateUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideShouldAllowProfileUpdateUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // Construction happens only in UseCaseModule. This class adds the pass through dagger.internal.Preconditions.checkNotNullFromProvides and
    // nothing else, so wiring changes belong in the module.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShouldAllowProfileUpdateUseCase(userRepository, executor, postExecutionThread));
  }
}
