/*
 * Static helper that obtains a UseCase from AuthenticationModule.provideLogOutSessionUseCase,
 * passing the authentication repository and both thread objects through, casts it and throws on
 * null; the abstract class has no other members.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public abstract class LogoutUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideLogoutUseCase(AuthenticationModule instance,
      AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLogOutSessionUseCase(authenticationRepository, threadExecutor, postExecutionThread));
  }
}
