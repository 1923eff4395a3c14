package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class DeleteInboxMessageComponentProvider implements a_2 {
    /**
     * The use case comes from provideGetUserAppIdUseCase. DeleteInboxMessageUseCaseProvider is the
     * one that goes through UserUseCaseFactory.
     */
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(useCaseModule.provideGetUserAppIdUseCase(repository, executor, postExecutionThread));
    }
}
