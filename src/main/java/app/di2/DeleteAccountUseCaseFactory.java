/*
 * Static helper that obtains a UseCase from AuthenticationModule.provideSignInUseCase, passing the
 * authentication repository and both thread objects through unchanged, then casts it and throws if
 * the module returned null; the abstract class has no other members.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public abstract class DeleteAccountUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideDeleteAccountUseCase(AuthenticationModule instance,
      AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSignInUseCase(authenticationRepository, threadExecutor, postExecutionThread));
  }
}
