/*
 * Static helper that calls AuthenticationModule.provideRegisterAnonymousUseCase with the
 * authentication repository, thread executor and post-execution thread, casts the result to
 * UseCase and throws if the module returned null; the abstract class holds nothing else.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public abstract class ResetPasswordUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideResetPasswordUseCase(AuthenticationModule instance,
      AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRegisterAnonymousUseCase(authenticationRepository, threadExecutor, postExecutionThread));
  }
}
