/*
 * Passes a chosen user to the repository's setSelectedUser as a use case whose input is a
 * SelectedUserModel. The constructor saves the repository and hands both executors to UseCase, and
 * the build step forwards the model.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.SelectedUserModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class SelectUserUseCase extends UseCase<SelectedUserModel> {
    private final UserRepository userRepository;
    public static final String NAME = "SelectUserUseCase";
    public static final Companion Companion = new Companion();

    public SelectUserUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(SelectedUserModel requestObject) {
        // The request model is forwarded as is, so a null model reaches setSelectedUser with no
        // check here. The repository's result is returned as Object.
        return userRepository.setSelectedUser(requestObject);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
