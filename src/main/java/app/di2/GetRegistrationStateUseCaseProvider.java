/*
 * Obtains a UseCase from AuthenticationModule.provideGetRegistrationStateUseCase, handing over the
 * authentication repository, executor and post-execution thread without changing them.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetRegistrationStateUseCaseProvider implements Provider {
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException, so the
        // UseCase cast only applies to a real object.
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideGetRegistrationStateUseCase(repository, executor, postExecutionThread));
    }
}
