package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class GetRegistrationStateUseCaseProvider implements a_2 {
    /**
     * Takes an AuthenticationRepository, so a UserRepository will not compile here. Arguments go
     * unchanged to provideGetRegistrationStateUseCase, and the result is cast.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideGetRegistrationStateUseCase(repository, executor, postExecutionThread));
    }
}
