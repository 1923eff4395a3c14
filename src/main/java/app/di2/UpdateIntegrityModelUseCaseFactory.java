/*
 * Asks AuthenticationModule for the UpdateIntegrityModel use case and throws NullPointerException
 * on a null return. It passes the authentication repository first, then the executor and the
 * post-execution thread, the reverse of SwitchQaServer, whose repository comes last.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public abstract class UpdateIntegrityModelUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideUpdateIntegrityModelUseCase(AuthenticationModule instance,
      AuthenticationRepository authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUpdateIntegrityModelUseCase(authenticationRepository, executor, postExecutionThread));
  }
}
