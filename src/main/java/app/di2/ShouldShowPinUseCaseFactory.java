package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class ShouldShowPinUseCaseFactory implements je.a_2 {
  public static UseCase provideShouldShowPinUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // Each call reaches UseCaseModule, which constructs a new ShouldShowPinUseCase every time;
    // this class keeps no instance of its own.
    return rc.b_2.d(instance.provideShouldShowPinUseCase(userRepository, executor, postExecutionThread));
  }
}
