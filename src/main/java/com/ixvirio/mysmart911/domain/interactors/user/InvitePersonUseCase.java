/*
 * Sends an InvitePersonModel to the user repository's inviteUser call as a use case. The model
 * arrives as the request object when the stream is built, and the thread executor pair is handed
 * to UseCase at construction.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.InvitePersonModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class InvitePersonUseCase extends UseCase<InvitePersonModel> {
    private final UserRepository userRepository;
    public static final String NAME = "InvitePersonUseCase ";
    public static final Companion Companion = new Companion();

    public InvitePersonUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(InvitePersonModel requestObject) {
        // The model is passed through as given. This class neither checks nor changes it, so a
        // null model reaches inviteUser unchanged.
        return userRepository.inviteUser(requestObject);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
