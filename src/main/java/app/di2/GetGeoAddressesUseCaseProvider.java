package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class GetGeoAddressesUseCaseProvider implements a_2 {
    /**
     * The repository and threads are forwarded in order to provideGetGeoAddressesUseCase. The cast
     * fails with ClassCastException if b_2.d returns a non-UseCase.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideGetGeoAddressesUseCase(repository, executor, postExecutionThread));
    }
}
