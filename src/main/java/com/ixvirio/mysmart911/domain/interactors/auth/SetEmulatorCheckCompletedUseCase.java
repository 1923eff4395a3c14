/*
 * Records whether the emulator check is complete by passing a boolean flag to the user repository
 * and returning its result. The public Boolean override unboxes the request and delegates to the
 * protected boolean overload, which makes the repository call. The repository itself is a final
 * field, set after the null checks.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SetEmulatorCheckCompletedUseCase extends UseCase<Boolean> {
    private final UserRepository userRepository;
    public static final String name = "SetEmulatorCheckCompletedUseCase";
    public static final Companion Companion = new Companion(null);

    protected Object buildUseCaseObservable(boolean completed) {
        return this.userRepository.setEmulatorCheckCompleted(completed);
    }

    @Override
    public Object buildUseCaseObservable(Boolean requestObject) {
        // Unboxing throws NullPointerException for a null Boolean, because no Intrinsics check
        // comes first; Boolean.TRUE becomes true and reaches setEmulatorCheckCompleted(true).
        return this.buildUseCaseObservable(requestObject.booleanValue());
    }

    public SetEmulatorCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
