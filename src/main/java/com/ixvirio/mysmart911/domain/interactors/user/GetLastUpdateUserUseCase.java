/*
 * Sends an InvitePersonModel to UserRepository.inviteUser and returns that call's result from
 * buildUseCaseObservable, so the work done is the invite call. The thread executor and
 * post-execution thread are only handed to the UseCase base class, and the repository is the only
 * state kept.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.InvitePersonModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetLastUpdateUserUseCase extends UseCase<InvitePersonModel> {

    private final UserRepository userRepository;

    public GetLastUpdateUserUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The super call must be first, so the base class sees the executors before these checks.
        // Each check throws on a null argument.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Equals the class's simple name.
     */
    public static final String NAME = "GetLastUpdateUserUseCase";

    /**
     * Companion holds no members. Its public marker constructor only forwards to the private
     * no-argument one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GetLastUpdateUserUseCase.Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(InvitePersonModel requestObject) {
        // A null model throws here, so inviteUser never gets null. Its fields are not inspected.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return userRepository.inviteUser(requestObject);
    }
}
