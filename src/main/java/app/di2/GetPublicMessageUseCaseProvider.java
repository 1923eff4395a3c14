package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class GetPublicMessageUseCaseProvider implements a_2 {
    /**
     * Each call gets a new GetPublicMessageUseCase from the factory. Passing the same arguments
     * twice makes the factory build two separate objects.
     */
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(userUseCaseFactory.getPublicMessageUseCase(userRepository, executor, postExecutionThread));
    }
}
