/*
 * Returns the UseCase built by UseCaseModule.provideGetUserProfileUseCase, passing the user
 * repository, executor and post-execution thread in unchanged.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetInboxMessageComponentProvider implements Provider {
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException before
        // the value is cast to UseCase.
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideGetUserProfileUseCase(repository, executor, postExecutionThread));
    }
}
