/*
 * Runs the repository's inbox-file removal as a use case that needs no input. The repository is
 * kept in a final field, and the thread executor and post-execution thread pass straight to the
 * UseCase constructor.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class RemoveInboxFilesUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String name = "RemoveInboxFilesUseCase";
    public static final Companion Companion = new Companion();

    public RemoveInboxFilesUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // Each call of this method calls removeInboxFiles afresh, with requestObject ignored. The
        // result is returned exactly as the repository gives it.
        return userRepository.removeInboxFiles();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
