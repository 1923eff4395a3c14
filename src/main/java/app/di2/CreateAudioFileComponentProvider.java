package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class CreateAudioFileComponentProvider implements Provider {
    /**
     * Returns whatever UseCaseModule.provideGetSsoDataUseCase builds from these three arguments.
     * The cast throws ClassCastException unless Preconditions.checkNotNullFromProvides yields a UseCase or null.
     */
    public static UseCase provide(UseCaseModule useCaseModule, UserRepository repository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return (UseCase) Preconditions.checkNotNullFromProvides(useCaseModule.provideGetSsoDataUseCase(repository, executor, postExecutionThread));
    }
}
