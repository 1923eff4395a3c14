/*
 * Checks a PIN string by forwarding it to AuthenticationRepository.verifyPin. The constructor
 * passes the executors to UseCase and keeps the repository in a private field that has no getter.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class VerifyPinUseCase extends UseCase<String> {
    public static final String NAME = "VerifyPinUseCase";
    public static final Companion Companion = new Companion();

    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        // The PIN string is not trimmed, and null or empty values are not checked before the call;
        // the repository's return value is passed back directly.
        return this.authRepository.verifyPin(requestObject);
    }

    private final AuthenticationRepository authRepository;

    public VerifyPinUseCase(
            AuthenticationRepository authRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
        this.authRepository = authRepository;
    }

    /**
     * Has no members and only a private constructor, so the static Companion field keeps its
     * single instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
