/*
 * Creates a PIN by passing the caller's String request to the authentication repository's
 * createPin and returning that call's result.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class CreatePinUseCase extends UseCase<String> {

    /**
     * Repository that performs PIN creation; assigned once in the constructor.
     */
    private final AuthenticationRepository authRepository;
    public static final String NAME = "CreatePinUseCase";
    public static final Companion Companion = new Companion();

    public CreatePinUseCase(AuthenticationRepository authRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {

        // Executors are handed to the UseCase base class; only the repository stays in this class.
        super(threadExecutor, postExecutionThread);
        this.authRepository = authRepository;
    }

    /**
     * The request string is forwarded with no length, format, null or empty check, so any such
     * rule lives in the repository.
     */
    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        return authRepository.createPin(requestObject);
    }

    /**
     * Holder with a private constructor and no members, existing only as the static Companion
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
