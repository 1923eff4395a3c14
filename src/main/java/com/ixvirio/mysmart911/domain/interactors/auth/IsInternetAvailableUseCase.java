package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Wraps the user repository's internet availability check; the f0_2 request carries no input the
 * check uses.
 */
public final class IsInternetAvailableUseCase extends UseCase<f0_2> {
    private final UserRepository userRepository;
    public static final String name = "IsInternetAvailableUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        r_2.h(requestObject, "requestObject");
        // The repository result is returned as is, typed only as Object.
        return this.userRepository.isInternetAvailable();
    }

    public IsInternetAvailableUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        r_2.h(userRepository, "userRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Companion has no members besides its constructors; the j_2 marker is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }
}
