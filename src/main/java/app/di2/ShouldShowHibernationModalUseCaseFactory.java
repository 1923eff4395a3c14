package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class ShouldShowHibernationModalUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideShouldShowHibernationModalUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // All construction is in UseCaseModule; this class only forwards its arguments and passes the
    // result through dagger.internal.Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShouldShowHibernationModalUseCase(userRepository, executor, postExecutionThread));
  }
}
