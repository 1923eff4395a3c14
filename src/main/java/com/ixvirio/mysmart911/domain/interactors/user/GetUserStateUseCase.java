/*
 * Exposes the repository's user-state query as a use case with no input. Construction stores the
 * repository and passes both executors up to UseCase, and the build step is the only place the
 * repository is called.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class GetUserStateUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "GetUserStateUseCase";
    public static final Companion Companion = new Companion();

    public GetUserStateUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // requestObject is never read, so any Unit value, including null, leads to the same
        // getUserState call.
        return userRepository.getUserState();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
