/*
 * Signs the user out through AuthenticationRepository.signOut, using a single Boolean flag as the
 * request. The generic UseCase<Boolean> hook receives the boxed value and passes it to a primitive
 * overload, which makes the repository call. The constructor hands the executors to the superclass
 * and keeps the repository.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class SignOutUseCase extends UseCase<Boolean> {

    public static final String NAME = "SignOutUseCase";
    public static final Companion Companion = new Companion();

    @Override
    public Object buildUseCaseObservable(Boolean requestObject) {
        // Calling booleanValue makes Java choose the boolean overload below rather than recurse
        // into this method; a null request throws NullPointerException here, before the repository
        // is reached.
        return buildUseCaseObservable(requestObject.booleanValue());
    }

    /**
     * Separate overload so the repository gets a primitive boolean; its result is returned
     * untouched.
     */
    protected Object buildUseCaseObservable(boolean requestObject) {
        return this.authenticationRepository.signOut(requestObject);
    }

    private final AuthenticationRepository authenticationRepository;

    public SignOutUseCase(
            AuthenticationRepository authenticationRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
