/*
 * Static factory that passes the repository, executor and post-execution thread to the module's
 * provideGetSwitchQaServerDataUseCase and returns the result as a UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class AuthUseCaseProviderSecondary implements Provider {
    public static UseCase provideAuthUseCaseSecondary(AuthenticationModule instance, AuthenticationRepository authenticationRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // checkNotNullFromProvides throws on a null from the module. A non-null value passes
        // through unchanged to the cast.
        return (UseCase) Preconditions.checkNotNullFromProvides(
                instance.provideGetSwitchQaServerDataUseCase(authenticationRepository, executor, postExecutionThread));
    }
}
