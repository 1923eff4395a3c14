/*
 * Reads the PIN frequency by delegating to UserRepository.getPinFrequency().
 * buildUseCaseObservable returns the repository's result unchanged. It takes Unit as its request
 * and forwards the thread executor and post-execution thread to the UseCase base class without
 * reading them.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetPinFrequencyUseCase extends UseCase<Unit> {

    private final UserRepository userRepository;

    public GetPinFrequencyUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // super must come first, so the base class gets the executors before these checks run.
        // Each check throws on null.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Equals the class's simple name, written as upper-case NAME.
     */
    public static final String NAME = "GetPinFrequencyUseCase";

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The Unit request must not be null. Null throws here and the repository is not asked.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");

        return userRepository.getPinFrequency();
    }

    /**
     * Companion declares no members. Its DefaultConstructorMarker constructor only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GetPinFrequencyUseCase.Companion Companion = new Companion(null);
}
