package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class ConfirmPhoneNumberUseCaseProvider implements a_2 {
    /**
     * Needs an AuthenticationRepository, such as the one AuthenticationRepositoryProvider returns,
     * not a UserRepository. Arguments reach provideConfirmPhoneNumberUseCase unchanged.
     */
    public static UseCase provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(authUseCaseComponent.provideConfirmPhoneNumberUseCase(repository, executor, postExecutionThread));
    }
}
