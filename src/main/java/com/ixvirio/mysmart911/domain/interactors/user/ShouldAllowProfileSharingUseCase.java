/*
 * Runs the repository's shouldAllowProfileSharing check, wrapped as a use case with no input. The
 * repository lives in a final field, and the executor pair is handed to UseCase when the object is
 * built.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class ShouldAllowProfileSharingUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "ShouldAllowProfileSharingUseCase";
    public static final Companion Companion = new Companion();

    public ShouldAllowProfileSharingUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The answer comes from the repository alone. Nothing here caches it, so each call of this
        // method asks the repository again.
        return userRepository.shouldAllowProfileSharing();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
