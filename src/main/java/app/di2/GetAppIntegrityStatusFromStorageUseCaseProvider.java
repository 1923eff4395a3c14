/*
 * Asks AuthenticationModule.provideGetAppIntegrityStatusFromStorageUseCase for a UseCase, passing
 * the authentication repository, executor and post-execution thread straight through.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetAppIntegrityStatusFromStorageUseCaseProvider implements Provider {
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException, so
        // only a non-null reference reaches the UseCase cast.
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideGetAppIntegrityStatusFromStorageUseCase(repository, executor, postExecutionThread));
    }
}
