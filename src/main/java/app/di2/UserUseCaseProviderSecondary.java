/*
 * Static factory that hands the user repository, executor and post-execution thread to the
 * module's provideRequestInAppUpdateUseCase and returns the result as a UseCase.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UserUseCaseProviderSecondary implements Provider {
    public static UseCase provideUserUseCaseSecondary(UseCaseModule instance, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // checkNotNullFromProvides throws if the module gave null, so the returned UseCase is
        // never null.
        return (UseCase) Preconditions.checkNotNullFromProvides(
                instance.provideRequestInAppUpdateUseCase(userRepository, executor, postExecutionThread));
    }
}
