package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import je.a_2;
import rc.Preconditions;

public abstract class UserUseCaseProvider implements a_2 {
    /**
     * Despite its generic name, this returns the module's in-app review use case, passed through
     * Preconditions.d and cast to UseCase.
     */
    public static UseCase provideUserUseCase(UseCaseModule instance, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) Preconditions.d(
                instance.provideRequestInAppReviewUseCase(userRepository, executor, postExecutionThread));
    }
}
