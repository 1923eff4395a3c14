/*
 * Resets the pin frequency through the user repository as a no-argument use case. It is the
 * counterpart to SetPinFrequencyUseCase in the same package, which takes a Boolean. Both pass
 * their executors to UseCase in the same way.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class ResetPinFrequencyUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "ResetPinFrequencyUseCase";
    public static final Companion Companion = new Companion();

    public ResetPinFrequencyUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // No argument reaches the repository. The Unit request is discarded, and
        // resetPinFrequency's result is returned unchanged.
        return userRepository.resetPinFrequency();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
