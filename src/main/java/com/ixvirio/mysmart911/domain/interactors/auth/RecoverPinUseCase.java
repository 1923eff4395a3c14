package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import ye.j_2;
import ye.r_2;

/**
 * Recovers a PIN through the authentication repository using a String request.
 */
public final class RecoverPinUseCase extends UseCase<String> {
    private final AuthenticationRepository authRepository;
    public static final String NAME = "RecoverPinUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        r_2.h(requestObject, "requestObject");
        // The string is forwarded unchanged after r_2.h; no trimming or format check happens here.
        return this.authRepository.recoverPin(requestObject);
    }

    public RecoverPinUseCase(AuthenticationRepository authRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        r_2.h(authRepository, "authRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.authRepository = authRepository;
    }

    /**
     * Companion keeps no state; its j_2 constructor argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }
}
