/*
 * Reads the root check completion state from the user repository through its
 * isRootCheckCheckCompleted method and returns that result unchanged. The repository is held in
 * one final field, and the executors are kept only by UseCase, so buildUseCaseObservable needs
 * nothing else.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IsRootCheckCompletedUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String name = "IsRootCheckCompletedUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The Unit request is only passed to Intrinsics.checkNotNullParameter, so a null request
        // throws there and the repository is never called; a non-null request has no effect on the
        // result.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.isRootCheckCheckCompleted();
    }

    /**
     * The repository is stored only after super and the three Intrinsics.checkNotNullParameter calls have run.
     */
    public IsRootCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java forces this super call first, so the executors reach UseCase before their null
        // checks run.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
