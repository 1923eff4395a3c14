/*
 * Reads the user profile through the repository as a parameterless use case. It keeps the
 * UserRepository for the build step and hands the thread executor and post-execution thread to the
 * UseCase base class.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class GetUserProfileUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "GetUserProfileUseCase";
    public static final Companion Companion = new Companion();

    public GetUserProfileUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The Unit argument carries no data and is not read. The repository result is returned
        // unwrapped, typed as Object to match the base signature.
        return userRepository.getUserProfile();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
