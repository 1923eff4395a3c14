/*
 * Delegates to UserUseCaseFactory.updateInboxMessageUseCase, which wraps the three arguments in a
 * newly constructed UpdateInboxMessageUseCase on every call.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateInboxMessageUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // Because the factory uses new, the value checked here is never null, and no instance is
        // shared between calls.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.updateInboxMessageUseCase(userRepository, executor, postExecutionThread));
    }
}
