package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class GetAppIntegrityStatusFromStorageUseCaseProvider implements a_2 {
    /**
     * Built from the AuthenticationRepository, not UserRepository. The three arguments reach
     * provideGetAppIntegrityStatusFromStorageUseCase unchanged, and the result is cast to UseCase.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideGetAppIntegrityStatusFromStorageUseCase(repository, executor, postExecutionThread));
    }
}
