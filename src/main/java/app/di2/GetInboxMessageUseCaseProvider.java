/*
 * Delegates to UserUseCaseFactory.getInboxMessageUseCase, which wraps the user repository,
 * executor and post-execution thread in a new GetInboxMessageUseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetInboxMessageUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // Nothing is cached here, so each call returns a distinct instance, and the factory's use
        // of new keeps that instance non-null.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.getInboxMessageUseCase(userRepository, executor, postExecutionThread));
    }
}
