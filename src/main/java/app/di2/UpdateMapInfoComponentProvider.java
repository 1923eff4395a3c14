/*
 * Returns the UseCase built by UseCaseModule.provideIsRootCheckCompletedUseCase from the user
 * repository, executor and post-execution thread, with nothing stored.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateMapInfoComponentProvider implements Provider {
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, and
        // only then is the reference cast to UseCase.
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideIsRootCheckCompletedUseCase(repository, executor, postExecutionThread));
    }
}
