package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Fetches the user app id from the user repository; nothing in the f0_2 request is used.
 */
public final class GetUserAppIdUseCase extends UseCase<f0_2> {
    private final UserRepository userRepository;
    public static final String NAME = "GetUserAppIdUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        // requestObject goes to r_2.h before the repository call, though its value is never read.
        r_2.h(requestObject, "requestObject");
        return this.userRepository.getUserAppId();
    }

    public GetUserAppIdUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires the super call first, so the executors reach UseCase before r_2.h sees
        // them.
        super(threadExecutor, postExecutionThread);
        r_2.h(userRepository, "userRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }
}
