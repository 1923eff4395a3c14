package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Joins an account through the authentication repository with no input taken from the f0_2
 * request.
 */
public final class JoinAccountUseCase extends UseCase<f0_2> {
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "JoinAccountUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        r_2.h(requestObject, "requestObject");
        // joinAccount takes no argument, so the request value is never read beyond the r_2.h call.
        return this.authenticationRepository.joinAccount();
    }

    public JoinAccountUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        r_2.h(authenticationRepository, "authenticationRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * Stateless; the public constructor serves the static field, which passes null for the ignored
     * j_2.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }
}
