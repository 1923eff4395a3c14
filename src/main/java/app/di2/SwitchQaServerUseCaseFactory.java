/*
 * Obtains the SwitchQaServer use case from AuthenticationModule and throws NullPointerException on
 * a null return. It passes the executor and the post-execution thread first and the authentication
 * repository last, the order that module method declares.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public abstract class SwitchQaServerUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideSwitchQaServerUseCase(AuthenticationModule instance,
      ThreadExecutor executor, PostExecutionThread postExecutionThread,
      AuthenticationRepository authenticationRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSwitchQaServerUseCase(executor, postExecutionThread, authenticationRepository));
  }
}
