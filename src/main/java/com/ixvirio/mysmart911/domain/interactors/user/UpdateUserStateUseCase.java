/*
 * Passes a UserStateModel to UserRepository.updateUserState as a UseCase keyed on that model type.
 * Both executors reach UseCase first, and then the constructor rejects any null argument and keeps
 * the repository. Every buildUseCaseObservable call checks its model for null and returns the
 * repository's result unchanged as Object, so the type UseCase receives is whatever
 * updateUserState returns.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserStateUseCase extends UseCase<UserStateModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the same text as the class's simple name.
     */
    public static final String NAME = "UpdateUserStateUseCase";
    /**
     * The single collaborator, fixed when the use case is built.
     */
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(UserStateModel requestObject) {
        // Throws on a null model, so updateUserState is never reached with null.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.updateUserState(requestObject);
    }

    public UpdateUserStateUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The super call must come first in Java, so the executors reach UseCase before Intrinsics.checkNotNullParameter sees
        // them.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Stored only after all three checks pass, so a null argument aborts construction.
        this.userRepository = userRepository;
    }

    /**
     * An empty holder whose marker argument is ignored; the public constructor just calls the
     * private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
