/*
 * Wraps AuthenticationModule.provideGetBaseUrlWithEndPointUseCase in a static method that takes
 * the module instance and its three dependencies as explicit arguments and stores none of them.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetBaseUrlWithEndPointUseCaseProvider implements Provider {
    /**
     * Forwards the auth repository and both threads to provideGetBaseUrlWithEndPointUseCase. The
     * cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns another type.
     */
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // A null from the module is rejected by checkNotNullFromProvides with
        // NullPointerException, so a non-null UseCase is the only result a successful call can
        // return.
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideGetBaseUrlWithEndPointUseCase(repository, executor, postExecutionThread));
    }
}
