package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class UpdateUserLocationUseCaseProvider implements a_2 {
    /**
     * The caller passes the module in. The repository and both threads are forwarded untouched to
     * provideUpdateUserLocationUseCase in the same order.
     */
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(useCaseModule.provideUpdateUserLocationUseCase(repository, executor, postExecutionThread));
    }
}
