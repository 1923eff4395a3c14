package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class RemoveInboxFilesComponentProvider implements a_2 {
    /**
     * Backed by provideIsEmulatorCheckCompletedUseCase. RemoveInboxFilesUseCaseProvider is the one
     * that asks UserUseCaseFactory for a RemoveInboxFilesUseCase.
     */
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(useCaseModule.provideIsEmulatorCheckCompletedUseCase(repository, executor, postExecutionThread));
    }
}
