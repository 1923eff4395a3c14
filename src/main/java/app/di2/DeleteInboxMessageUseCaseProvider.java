package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class DeleteInboxMessageUseCaseProvider implements a_2 {
    /**
     * Builds through UserUseCaseFactory.deleteInboxMessageUseCase, which creates a new
     * DeleteInboxMessageUseCase on every call. No instance is kept here between calls.
     */
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(userUseCaseFactory.deleteInboxMessageUseCase(userRepository, executor, postExecutionThread));
    }
}
