/*
 * Sends a device token string to UserRepository.updateDeviceToken as a UseCase whose request type
 * is String. The constructor hands the thread executor and post-execution thread to UseCase, then
 * null-checks all three arguments and keeps the repository. After that, each
 * buildUseCaseObservable call forwards its string to that repository and returns the result
 * unchanged as Object. Neither the static Companion nor NAME holds state that the use case reads.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDeviceTokenUseCase extends UseCase<String> {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the same text as the class's simple name.
     */
    public static final String NAME = "UpdateDeviceTokenUseCase";
    /**
     * Set once in the constructor and read by every buildUseCaseObservable call, so all requests
     * go to the same repository instance.
     */
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        // Unlike UpdatePushTokenUseCase, requestObject reaches the repository here without first
        // passing through Intrinsics.checkNotNullParameter.
        return this.userRepository.updateDeviceToken(requestObject);
    }

    public UpdateDeviceTokenUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires the super call first, so UseCase receives both executors before Intrinsics.checkNotNullParameter sees
        // them.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Assigned only after all three checks pass, so a null argument throws before the field is
        // set and no use case is handed back.
        this.userRepository = userRepository;
    }

    /**
     * Holds no fields or methods. The public constructor ignores its marker and delegates to the
     * private one, and the static Companion field is built by passing null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
