package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class UpdateDeviceTokenUseCaseFactory implements a_2 {
  /**
   * Static, so it needs no factory instance; repository, executor and thread go to the module
   * unchanged and in that order.
   */
  public static UseCase provide(UseCaseModule instance, UserRepository repository, ThreadExecutor executor,
      PostExecutionThread thread) {
    return (UseCase) b_2.d(instance.provideUpdateDeviceTokenUseCase(repository, executor, thread));
  }
}
