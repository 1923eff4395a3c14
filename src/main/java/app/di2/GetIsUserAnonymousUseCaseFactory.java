package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class GetIsUserAnonymousUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideGetIsUserAnonymousUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // Built by UseCaseModule from the user repository even though the use case lives in the auth
    // package; the result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetIsUserAnonymousUseCase(userRepository, executor, postExecutionThread));
  }
}
