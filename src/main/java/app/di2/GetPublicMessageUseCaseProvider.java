/*
 * Delegates to UserUseCaseFactory.getPublicMessageUseCase, which wraps the user repository,
 * executor and post-execution thread in a newly built GetPublicMessageUseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetPublicMessageUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // Each call creates a separate instance, because neither this method nor the factory keeps
        // one, and new guarantees it is non-null.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.getPublicMessageUseCase(userRepository, executor, postExecutionThread));
    }
}
