package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class CreateAccountUseCaseProvider implements a_2 {
    /**
     * The result is cast to UseCase. The cast throws ClassCastException when b_2.d hands back
     * another type, while null passes through unchanged.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideCreateAccountUseCase(repository, executor, postExecutionThread));
    }
}
