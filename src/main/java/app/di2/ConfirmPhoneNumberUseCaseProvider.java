/*
 * Obtains a UseCase from AuthenticationModule.provideConfirmPhoneNumberUseCase, forwarding the
 * authentication repository, the executor and the post-execution thread unchanged and in that
 * order.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class ConfirmPhoneNumberUseCaseProvider implements Provider {
    public static UseCase provide(AuthenticationModule authUseCaseComponent, AuthenticationRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // A null from the module makes checkNotNullFromProvides throw NullPointerException, and
        // only after that check is the reference cast to UseCase.
        return (UseCase) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideConfirmPhoneNumberUseCase(repository, executor, postExecutionThread));
    }
}
