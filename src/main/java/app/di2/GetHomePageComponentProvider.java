/*
 * Returns the UseCase produced by UseCaseModule.provideGetUserListUseCase from the user
 * repository, executor and post-execution thread, with no state of its own.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetHomePageComponentProvider implements Provider {
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // checkNotNullFromProvides throws NullPointerException on a null module result, and the
        // cast then narrows the reference to UseCase.
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideGetUserListUseCase(repository, executor, postExecutionThread));
    }
}
