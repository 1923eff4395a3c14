package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Registers an anonymous user through the authentication repository; no input from the request is
 * used.
 */
public final class RegisterAnonymousUseCase extends UseCase<f0_2> {

    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "RegisterAnonymousUseCase";
    public static final Companion Companion = new Companion(null);

    public RegisterAnonymousUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires super first, so the executors are passed on before r_2.h is applied to
        // them.
        super(threadExecutor, postExecutionThread);
        r_2.h(authenticationRepository, "authenticationRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }


    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        r_2.h(requestObject, "requestObject");
        // registerAnonymous takes no argument; requestObject only goes to r_2.h.
        return this.authenticationRepository.registerAnonymous();
    }

    /**
     * Stateless; null is passed for the ignored j_2 argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }
}
