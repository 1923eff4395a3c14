package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class UpdateMapInfoUseCaseProvider implements a_2 {
    /**
     * The factory call builds a new UpdateMapInfoUseCase each time. A null factory throws
     * NullPointerException before construction, while other nulls pass through.
     */
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(userUseCaseFactory.updateMapInfoUseCase(userRepository, executor, postExecutionThread));
    }
}
