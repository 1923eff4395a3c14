/*
 * Loads map information through UserRepository.getMapInfo() as a UseCase whose request is Unit.
 * buildUseCaseObservable returns the repository's result unchanged. Both executors are passed to
 * the UseCase base class, and only the repository is kept.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetMapInfoUseCase extends UseCase<Unit> {

    private final UserRepository userRepository;

    public GetMapInfoUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java runs super first, so the base class receives the executors before they are
        // null-checked. A null argument then throws.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Equals the class's simple name.
     */
    public static final String name = "GetMapInfoUseCase";

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // Callers pass Unit.INSTANCE. Null throws before getMapInfo is called.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return userRepository.getMapInfo();
    }

    /**
     * Companion has no members. The marker constructor just calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GetMapInfoUseCase.Companion Companion = new Companion(null);
}
