/*
 * Turns the repository's shouldShowPin query into a use case with a Unit request. It stores the
 * repository for the build step and hands both executors to the UseCase constructor.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class ShouldShowPinUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "ShouldShowPinUseCase";
    public static final Companion Companion = new Companion();

    public ShouldShowPinUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The Unit request is unused. Each call of this method asks the repository again and
        // returns its result as given.
        return userRepository.shouldShowPin();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
