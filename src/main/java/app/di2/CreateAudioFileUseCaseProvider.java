/*
 * Delegates to UserUseCaseFactory.createAudioFileUseCase, which constructs a new
 * CreateAudioFileUseCase from the user repository, executor and post-execution thread on each
 * call.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class CreateAudioFileUseCaseProvider implements Provider {
    public static UseCase provide(UserUseCaseFactory userUseCaseFactory, UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // The factory method builds its result with new, so it cannot be null and the not-null
        // check here always passes.
        return (UseCase) Preconditions.checkNotNullFromProvides(userUseCaseFactory.createAudioFileUseCase(userRepository, executor, postExecutionThread));
    }
}
