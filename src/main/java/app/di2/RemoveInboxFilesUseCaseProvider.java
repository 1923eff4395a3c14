/*
 * Forwards to UserUseCaseFactory.removeInboxFilesUseCase, which builds a new
 * RemoveInboxFilesUseCase from the user repository, executor and post-execution thread.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class RemoveInboxFilesUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // The factory constructs its result with new, so it is never null and each call gets its
        // own instance.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.removeInboxFilesUseCase(userRepository, executor, postExecutionThread));
    }
}
