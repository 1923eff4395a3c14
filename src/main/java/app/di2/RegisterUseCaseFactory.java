/*
 * Static helper that obtains a UseCase from AuthenticationModule.provideRecoverPinUseCase, handing
 * over the authentication repository and both thread objects, casts it and throws if the module
 * returned null; no other members exist here.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public abstract class RegisterUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideRegisterUseCase(AuthenticationModule instance,
      AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return (UseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRecoverPinUseCase(authenticationRepository, threadExecutor, postExecutionThread));
  }
}
