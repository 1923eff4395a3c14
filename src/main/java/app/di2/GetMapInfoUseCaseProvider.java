/*
 * Forwards its three arguments to UserUseCaseFactory.getMapInfoUseCase, which builds a new
 * GetMapInfoUseCase from them on every call.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetMapInfoUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // The factory result comes from new, so it is never null and the not-null check always
        // passes.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.getMapInfoUseCase(userRepository, executor, postExecutionThread));
    }
}
