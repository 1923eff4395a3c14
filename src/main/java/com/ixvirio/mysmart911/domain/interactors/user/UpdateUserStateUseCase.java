package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ye.j_2;
import ye.r_2;

/**
 * Use case that forwards a UserStateModel to UserRepository.updateUserState.
 */
public final class UpdateUserStateUseCase extends UseCase<UserStateModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Upper-case NAME, matching UpdateUserLocationUseCase but not the use cases that spell it
     * name.
     */
    public static final String NAME = "UpdateUserStateUseCase";
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(UserStateModel requestObject) {
        r_2.h(requestObject, "requestObject");
        // Returns the repository result unchanged; this class adds no mapping.
        return this.userRepository.updateUserState(requestObject);
    }

    public UpdateUserStateUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The super call must come first in Java, so the executors reach UseCase before r_2.h sees
        // them.
        super(threadExecutor, postExecutionThread);
        r_2.h(userRepository, "userRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
