package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class GetCarriersUseCaseProvider implements a_2 {
    /**
     * Uses the auth component and repository. A null AuthUseCaseComponent throws
     * NullPointerException, and the other arguments go to provideGetCarriersUseCase unchecked.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideGetCarriersUseCase(repository, executor, postExecutionThread));
    }
}
