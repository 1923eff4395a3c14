/*
 * Sets the pin frequency flag through the user repository from a Boolean request, unboxing it
 * before the call. Construction stores the repository and gives the thread executor and
 * post-execution thread to the base class.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class SetPinFrequencyUseCase extends UseCase<Boolean> {
    private final UserRepository userRepository;
    public static final String NAME = "SetPinFrequencyUseCase";
    public static final Companion Companion = new Companion();

    public SetPinFrequencyUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Boolean requestObject) {
        // booleanValue() unboxes the request, so a null Boolean throws NullPointerException here
        // before the repository is reached. True and false go through as the primitive.
        return userRepository.setPinFrequency(requestObject.booleanValue());
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
