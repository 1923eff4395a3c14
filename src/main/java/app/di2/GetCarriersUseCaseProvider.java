package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetCarriersUseCaseProvider implements Provider {
    /**
     * Uses the auth component and repository. A null AuthenticationModule throws
     * NullPointerException, and the other arguments go to provideGetCarriersUseCase unchecked.
     */
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideGetCarriersUseCase(repository, executor, postExecutionThread));
    }
}
