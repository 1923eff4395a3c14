package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class UpdatePushTokenUseCaseProvider implements a_2 {
    /**
     * Static and stateless: the module instance is supplied by the caller, so this class is never
     * instantiated and keeps no reference.
     */
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(useCaseModule.provideUpdatePushTokenUseCase(repository, executor, postExecutionThread));
    }
}
