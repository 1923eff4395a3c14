/*
 * Routes its three arguments to UserUseCaseFactory.deleteInboxMessageUseCase, which wraps them in
 * a newly constructed DeleteInboxMessageUseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class DeleteInboxMessageUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // provide caches nothing and the factory uses new, so every call yields a separate,
        // non-null instance.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.deleteInboxMessageUseCase(userRepository, executor, postExecutionThread));
    }
}
