/*
 * Returns the UseCase built by UseCaseModule.provideUpdatePushTokenUseCase, passing the user
 * repository, executor and post-execution thread through unchanged.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdatePushTokenUseCaseProvider implements Provider {
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // A null from the module fails in checkNotNullFromProvides with NullPointerException
        // rather than being returned.
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideUpdatePushTokenUseCase(repository, executor, postExecutionThread));
    }
}
