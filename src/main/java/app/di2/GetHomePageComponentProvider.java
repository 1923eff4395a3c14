package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class GetHomePageComponentProvider implements a_2 {
    /**
     * The use case is built by provideGetUserListUseCase. GetHomePageUseCaseProvider is the one
     * that asks the factory for a GetHomePageUseCase.
     */
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(useCaseModule.provideGetUserListUseCase(repository, executor, postExecutionThread));
    }
}
