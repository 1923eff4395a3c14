package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Returns the repository's user list; nothing from the f0_2 request reaches the repository.
 */
public final class GetUserListUseCase extends UseCase<f0_2> {
    private final UserRepository userRepository;
    public static final String NAME = "GetUserListUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        // The request is handed to r_2.h but its value is otherwise unused.
        r_2.h(requestObject, "requestObject");
        return this.userRepository.getUserList();
    }

    public GetUserListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        r_2.h(userRepository, "userRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Companion keeps no state; the j_2 argument is ignored, so null is passed when the static
     * field is built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }
}
