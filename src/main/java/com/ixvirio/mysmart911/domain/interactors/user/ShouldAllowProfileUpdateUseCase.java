/*
 * Runs the repository's shouldAllowProfileUpdate check as a parameterless use case, shaped like
 * the sharing check. The constructor keeps the repository and forwards both executors to the
 * UseCase base.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class ShouldAllowProfileUpdateUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "ShouldAllowProfileUpdateUseCase";
    public static final Companion Companion = new Companion();

    public ShouldAllowProfileUpdateUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // requestObject is never read, so callers may pass Unit or null alike. The repository
        // result is returned unchanged as Object.
        return userRepository.shouldAllowProfileUpdate();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
