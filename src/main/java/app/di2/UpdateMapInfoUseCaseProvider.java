/*
 * Forwards its three arguments to UserUseCaseFactory.updateMapInfoUseCase, which constructs a
 * fresh UpdateMapInfoUseCase from them each time.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UpdateMapInfoUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // The factory result comes from new, so it is never null and every call yields a distinct
        // instance.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.updateMapInfoUseCase(userRepository, executor, postExecutionThread));
    }
}
