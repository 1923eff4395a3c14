/*
 * Hands a push token string to UserRepository.updatePushToken as a UseCase whose request type is
 * String. The constructor passes both executors to UseCase, rejects null arguments and stores the
 * repository. Each buildUseCaseObservable call null-checks the token and returns the repository's
 * result unchanged as Object. Its shape matches UpdateDeviceTokenUseCase except for the repository
 * method it calls and the request check.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatePushTokenUseCase extends UseCase<String> {
    public static final Companion Companion = new Companion(null);
    /**
     * Lowercase, as in UpdateInboxMessageUseCase; it holds the class's simple name.
     */
    public static final String name = "UpdatePushTokenUseCase";
    /**
     * Fixed at construction, and every token goes to updatePushToken on this instance.
     */
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        // Unlike UpdateDeviceTokenUseCase, the token passes through Intrinsics.checkNotNullParameter before reaching the
        // repository.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // The repository's return value is passed through as is, so UseCase receives whatever
        // updatePushToken produces.
        return this.userRepository.updatePushToken(requestObject);
    }

    public UpdatePushTokenUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // super runs first as Java requires, before Intrinsics.checkNotNullParameter sees the arguments.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Assigned only after every check passes, so a null argument throws before any instance
        // escapes.
        this.userRepository = userRepository;
    }

    /**
     * An empty holder. Its public constructor discards the marker and calls the private one, and
     * it is built with null for the static field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
