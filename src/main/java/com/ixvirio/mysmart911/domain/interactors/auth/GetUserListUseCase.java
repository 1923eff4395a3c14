package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the repository's user list; nothing from the Unit request reaches the repository.
 */
public final class GetUserListUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String NAME = "GetUserListUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The request is handed to Intrinsics.checkNotNullParameter but its value is otherwise unused.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.getUserList();
    }

    public GetUserListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Companion keeps no state; the DefaultConstructorMarker argument is ignored, so null is passed when the static
     * field is built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
