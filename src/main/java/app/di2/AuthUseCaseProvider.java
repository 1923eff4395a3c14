/*
 * Static factory that passes the executor, post-execution thread and authentication repository to
 * the module's provideGetSelectedQaServerFromCacheUseCase and returns what it builds, typed as
 * UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class AuthUseCaseProvider implements Provider {
    public static UseCase provideAuthUseCase(AuthenticationModule instance, ThreadExecutor executor, PostExecutionThread postExecutionThread, AuthenticationRepository authenticationRepository) {
        // If the module returns null, checkNotNullFromProvides throws, so this method never hands
        // back null.
        return (UseCase) Preconditions.checkNotNullFromProvides(
                instance.provideGetSelectedQaServerFromCacheUseCase(executor, postExecutionThread, authenticationRepository));
    }
}
