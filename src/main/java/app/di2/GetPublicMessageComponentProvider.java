/*
 * Returns the UseCase built by UseCaseModule.provideInvitePersonUseCase, passing the user
 * repository, executor and post-execution thread through in order.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetPublicMessageComponentProvider implements Provider {
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // A null module result is turned into a NullPointerException by checkNotNullFromProvides
        // instead of being returned to the caller.
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideInvitePersonUseCase(repository, executor, postExecutionThread));
    }
}
