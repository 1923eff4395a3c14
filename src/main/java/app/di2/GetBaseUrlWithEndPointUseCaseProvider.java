package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class GetBaseUrlWithEndPointUseCaseProvider implements a_2 {
    /**
     * Forwards the auth repository and both threads to provideGetBaseUrlWithEndPointUseCase. The
     * cast throws ClassCastException if b_2.d returns another type.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideGetBaseUrlWithEndPointUseCase(repository, executor, postExecutionThread));
    }
}
