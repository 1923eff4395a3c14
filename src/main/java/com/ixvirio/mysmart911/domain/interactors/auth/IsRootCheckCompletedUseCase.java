package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Queries the user repository's root check state; no request data reaches the repository.
 */
public final class IsRootCheckCompletedUseCase extends UseCase<f0_2> {
    private final UserRepository userRepository;
    public static final String name = "IsRootCheckCompletedUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        r_2.h(requestObject, "requestObject");
        // The result is returned unchanged, so callers get exactly what the repository method
        // yields.
        return this.userRepository.isRootCheckCheckCompleted();
    }

    /**
     * The repository is stored only after super and the three r_2.h calls have run.
     */
    public IsRootCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
