package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class ShouldAllowProfileUpdateUseCaseFactory implements je.a_2 {
  public static UseCase provideShouldAllowProfileUpdateUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // Construction happens only in UseCaseModule. This class adds the pass through rc.b_2.d and
    // nothing else, so wiring changes belong in the module.
    return rc.b_2.d(instance.provideShouldAllowProfileUpdateUseCase(userRepository, executor, postExecutionThread));
  }
}
