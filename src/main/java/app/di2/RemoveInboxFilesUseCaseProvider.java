package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class RemoveInboxFilesUseCaseProvider implements a_2 {
    /**
     * Delegates to UserUseCaseFactory.removeInboxFilesUseCase, which constructs a new
     * RemoveInboxFilesUseCase each time from the arguments given here.
     */
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(userUseCaseFactory.removeInboxFilesUseCase(userRepository, executor, postExecutionThread));
    }
}
