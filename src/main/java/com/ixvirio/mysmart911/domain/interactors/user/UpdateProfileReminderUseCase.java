/*
 * Sends a ProfileReminderModel to UserRepository.updateProfileReminders as a UseCase keyed on that
 * model type. The constructor gives both executors to UseCase, null-checks them along with the
 * repository, and keeps the repository. Every buildUseCaseObservable call rejects a null model and
 * returns the repository's result unchanged as Object. Note that the use case name is singular
 * while the repository method it calls is plural.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileReminderUseCase extends UseCase<ProfileReminderModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the same text as the class's simple name.
     */
    public static final String NAME = "UpdateProfileReminderUseCase";
    /**
     * The only collaborator, set once and read on each request.
     */
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(ProfileReminderModel requestObject) {
        // Throws for a null model, so updateProfileReminders only ever sees a real object.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.updateProfileReminders(requestObject);
    }

    public UpdateProfileReminderUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires super first, so the executors reach UseCase before Intrinsics.checkNotNullParameter sees them.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Stored after all three checks, so any null argument aborts construction first.
        this.userRepository = userRepository;
    }

    /**
     * Holds no state. The marker is ignored and the call is forwarded to the private constructor,
     * and the static field is made by passing null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
