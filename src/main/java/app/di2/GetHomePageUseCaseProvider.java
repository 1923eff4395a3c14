/*
 * Forwards to UserUseCaseFactory.getHomePageUseCase, which constructs a fresh GetHomePageUseCase
 * from the same three arguments each time.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetHomePageUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // Since the factory result comes from new, it is never null, and the not-null check here
        // cannot fail.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.getHomePageUseCase(userRepository, executor, postExecutionThread));
    }
}
