/*
 * Records the root check completion flag in the user repository and returns that call's result. A
 * Boolean request goes through the public override, which unboxes it and hands the primitive to
 * the protected boolean overload. Only that overload touches the repository, which is held in a
 * final field set once in the constructor.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SetRootCheckCompleteUseCase extends UseCase<Boolean> {
    private final UserRepository userRepository;
    public static final String name = "SetRootCheckCompleteUseCase ";
    public static final Companion Companion = new Companion(null);

    /**
     * This overloads rather than overrides the Boolean method, so calling it directly skips
     * unboxing; completed goes to setRootCheckCompleted as given, so false stays false.
     */
    protected Object buildUseCaseObservable(boolean completed) {
        return this.userRepository.setRootCheckCompleted(completed);
    }

    @Override
    public Object buildUseCaseObservable(Boolean requestObject) {
        // Unboxing a null Boolean throws NullPointerException here; the request is not passed to
        // Intrinsics.checkNotNullParameter in this class.
        return this.buildUseCaseObservable(requestObject.booleanValue());
    }

    public SetRootCheckCompleteUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // Null arguments throw in parameter order, so the repository field never holds null.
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
