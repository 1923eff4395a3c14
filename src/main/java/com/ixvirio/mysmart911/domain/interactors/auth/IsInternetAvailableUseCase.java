/*
 * Asks the user repository whether the internet is available and returns its answer as an Object,
 * without wrapping or mapping it. The single repository reference is final and set once in the
 * constructor, while the executors are handed only to UseCase. buildUseCaseObservable then reads
 * the stored repository on every call.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the user repository's internet availability check; the Unit request carries no input the
 * check uses.
 */
public final class IsInternetAvailableUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String name = "IsInternetAvailableUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // A null request throws from Intrinsics.checkNotNullParameter before the repository is
        // touched, even though the Unit value itself is discarded.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.isInternetAvailable();
    }

    public IsInternetAvailableUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // super runs before any check, so a null executor reaches UseCase before
        // Intrinsics.checkNotNullParameter rejects it.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Companion has no members besides its constructors; the DefaultConstructorMarker marker is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
