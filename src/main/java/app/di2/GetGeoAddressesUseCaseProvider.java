package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class GetGeoAddressesUseCaseProvider implements Provider {
    /**
     * The repository and threads are forwarded in order to provideGetGeoAddressesUseCase. The cast
     * fails with ClassCastException if Preconditions.checkNotNullFromProvides returns a non-UseCase.
     */
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideGetGeoAddressesUseCase(repository, executor, postExecutionThread));
    }
}
