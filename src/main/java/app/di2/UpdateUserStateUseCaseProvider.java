/*
 * Returns the UseCase built by UseCaseModule.provideUpdateUserStateUseCase, forwarding the user
 * repository, executor and post-execution thread in order.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateUserStateUseCaseProvider implements Provider {
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException before
        // the cast to UseCase.
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideUpdateUserStateUseCase(repository, executor, postExecutionThread));
    }
}
