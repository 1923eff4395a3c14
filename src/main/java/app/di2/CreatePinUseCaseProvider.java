package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class CreatePinUseCaseProvider implements a_2 {
    /**
     * Depends on AuthUseCaseComponent and an AuthenticationRepository. A null component throws
     * NullPointerException before provideCreatePinUseCase runs at all.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideCreatePinUseCase(repository, executor, postExecutionThread));
    }
}
