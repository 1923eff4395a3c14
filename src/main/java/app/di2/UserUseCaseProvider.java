package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UserUseCaseProvider implements Provider {
    /**
     * Despite its generic name, this returns the module's in-app review use case, passed through
     * Preconditions.checkNotNullFromProvides and cast to UseCase.
     */
    public static UseCase provideUserUseCase(UseCaseModule instance, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) Preconditions.checkNotNullFromProvides(
                instance.provideRequestInAppReviewUseCase(userRepository, executor, postExecutionThread));
    }
}
