package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class CreateAudioFileComponentProvider implements a_2 {
    /**
     * Returns whatever UseCaseModule.provideGetSsoDataUseCase builds from these three arguments.
     * The cast throws ClassCastException unless b_2.d yields a UseCase or null.
     */
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) b_2.d(useCaseModule.provideGetSsoDataUseCase(repository, executor, postExecutionThread));
    }
}
