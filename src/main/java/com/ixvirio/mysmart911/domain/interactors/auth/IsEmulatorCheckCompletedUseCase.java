package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Queries the user repository's emulator check state; the Unit request contributes nothing to the
 * result.
 */
public final class IsEmulatorCheckCompletedUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String name = "IsEmulatorCheckCompletedUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // requestObject is passed to Intrinsics.checkNotNullParameter and then dropped.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.isEmulatorCheckCompleted();
    }

    public IsEmulatorCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Executors go to super first, as Java requires, and only then to Intrinsics.checkNotNullParameter; the repository is
        // stored last.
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
