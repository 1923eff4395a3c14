package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class GetMapInfoUseCaseProvider implements a_2 {
    /**
     * Stateless static entry point. The factory instance comes from the caller, and a null one
     * throws NullPointerException before anything is built.
     */
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(userUseCaseFactory.getMapInfoUseCase(userRepository, executor, postExecutionThread));
    }
}
