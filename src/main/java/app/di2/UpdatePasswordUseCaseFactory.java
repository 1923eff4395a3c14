package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public abstract class UpdatePasswordUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideUpdatePasswordUseCase(AuthenticationModule instance,
      AuthenticationRepository authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // Takes the repository first, like UpdateIntegrityModel. The module builds the use case; this
    // class only forwards its arguments and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUpdatePasswordUseCase(authenticationRepository, executor, postExecutionThread));
  }
}
