/*
 * Supplies the UseCase that AuthenticationModule.provideCreatePinUseCase builds, handing it the
 * authentication repository along with both threading objects, and keeps no state between calls.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class CreatePinUseCaseProvider implements Provider {
    /**
     * Depends on AuthenticationModule and an AuthenticationRepository. A null component throws
     * NullPointerException before provideCreatePinUseCase runs at all.
     */
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // The module's return value is checked before the cast, so a null result raises
        // NullPointerException here instead of reaching the code that asked for the use case.
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideCreatePinUseCase(repository, executor, postExecutionThread));
    }
}
