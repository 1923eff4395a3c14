/*
 * Static helper that gets a UseCase from UseCaseModule.provideSelectUserUseCase with the user
 * repository and both thread objects, casts it and throws if the module returned null; the
 * abstract class has no other members.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class UpdateUserUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideUpdateUserUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSelectUserUseCase(userRepository, threadExecutor, postExecutionThread));
  }
}
