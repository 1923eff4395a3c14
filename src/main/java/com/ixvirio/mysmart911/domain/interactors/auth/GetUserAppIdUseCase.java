package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches the user app id from the user repository; nothing in the Unit request is used.
 */
public final class GetUserAppIdUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "GetUserAppIdUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // requestObject goes to Intrinsics.checkNotNullParameter before the repository call, though its value is never read.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.getUserAppId();
    }

    public GetUserAppIdUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires the super call first, so the executors reach UseCase before Intrinsics.checkNotNullParameter sees
        // them.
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
