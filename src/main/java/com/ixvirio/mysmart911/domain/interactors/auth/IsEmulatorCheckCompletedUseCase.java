package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Queries the user repository's emulator check state; the f0_2 request contributes nothing to the
 * result.
 */
public final class IsEmulatorCheckCompletedUseCase extends UseCase<f0_2> {
    private final UserRepository userRepository;
    public static final String name = "IsEmulatorCheckCompletedUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        // requestObject is passed to r_2.h and then dropped.
        r_2.h(requestObject, "requestObject");
        return this.userRepository.isEmulatorCheckCompleted();
    }

    public IsEmulatorCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Executors go to super first, as Java requires, and only then to r_2.h; the repository is
        // stored last.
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
