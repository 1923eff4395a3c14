/*
 * Fetches a single inbox message selected by a String request through
 * UserRepository.getInboxMessage. It adapts the result with toObservable() before returning it
 * from buildUseCaseObservable. Both executors are passed only to the UseCase base class.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetInboxMessageUseCase extends UseCase<String> {

    private final UserRepository userRepository;

    public GetInboxMessageUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // super runs before anything else, so the base class gets the executors ahead of the null
        // checks. Any null argument throws below.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Equals the class's simple name.
     */
    public static final String name = "GetInboxMessageUseCase";

    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        // Only null is rejected. An empty or unknown id string still goes to the repository
        // unchanged.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // toObservable() adapts the repository's return value before the base class receives it,
        // as the delete-message use case also does.
        return userRepository.getInboxMessage(requestObject).toObservable();
    }

    /**
     * Companion is memberless. The marker constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GetInboxMessageUseCase.Companion Companion = new Companion(null);
}
