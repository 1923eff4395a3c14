package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class CreateAccountUseCaseProvider implements Provider {
    /**
     * The result is cast to UseCase. The cast throws ClassCastException when Preconditions.checkNotNullFromProvides hands back
     * another type, while null passes through unchanged.
     */
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideCreateAccountUseCase(repository, executor, postExecutionThread));
    }
}
