/*
 * Sends a UserLocationModel to UserRepository.updateUserLocation as a UseCase typed on that model.
 * The constructor hands both executors to UseCase, then null-checks them and the repository before
 * storing the repository. Each buildUseCaseObservable call rejects a null model and returns the
 * repository's result unchanged as Object, so the result type comes entirely from
 * updateUserLocation.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserLocationUseCase extends UseCase<UserLocationModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the same text as the class's simple name.
     */
    public static final String NAME = "UpdateUserLocationUseCase";
    /**
     * Set once and read by every buildUseCaseObservable call.
     */
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(UserLocationModel requestObject) {
        // A null location throws here, before the repository is called.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.updateUserLocation(requestObject);
    }

    public UpdateUserLocationUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires super first, so UseCase holds both executors before Intrinsics.checkNotNullParameter runs on them.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Reached only when none of the three arguments is null.
        this.userRepository = userRepository;
    }

    /**
     * Carries no state. The public constructor ignores its marker and delegates to the private
     * no-argument one, and the static field is created with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
