package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class GetIsUserAnonymousUseCaseFactory implements je.a_2 {
  public static UseCase provideGetIsUserAnonymousUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // Built by UseCaseModule from the user repository even though the use case lives in the auth
    // package; the result passes through rc.b_2.d.
    return rc.b_2.d(instance.provideGetIsUserAnonymousUseCase(userRepository, executor, postExecutionThread));
  }
}
