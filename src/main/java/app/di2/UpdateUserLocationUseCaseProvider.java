/*
 * Returns the UseCase built by UseCaseModule.provideUpdateUserLocationUseCase from the user
 * repository, executor and post-execution thread, and keeps no state.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateUserLocationUseCaseProvider implements Provider {
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // checkNotNullFromProvides throws NullPointerException on a null module result, so a
        // returned value is always non-null.
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideUpdateUserLocationUseCase(repository, executor, postExecutionThread));
    }
}
