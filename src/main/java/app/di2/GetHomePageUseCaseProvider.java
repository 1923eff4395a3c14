package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class GetHomePageUseCaseProvider implements a_2 {
    /**
     * Each call creates a new GetHomePageUseCase through the factory with these exact arguments.
     * Callers needing one shared instance must hold it.
     */
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(userUseCaseFactory.getHomePageUseCase(userRepository, executor, postExecutionThread));
    }
}
