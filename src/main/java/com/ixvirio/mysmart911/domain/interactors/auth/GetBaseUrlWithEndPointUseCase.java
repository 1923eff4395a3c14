/*
 * Asks the authentication repository for a base URL joined with an endpoint, with the endpoint
 * text arriving as the UseCase's String request and passed through untouched.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class GetBaseUrlWithEndPointUseCase extends UseCase<String> {

    /**
     * Repository that builds the URL; assigned once in the constructor and also returned by the
     * getter.
     */
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "GetBaseUrlWithEndPointUseCase";
    public static final Companion Companion = new Companion();


    public GetBaseUrlWithEndPointUseCase(AuthenticationRepository authenticationRepository,
                                         ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        // Executors are passed to the UseCase base class before the repository is stored, as Java
        // requires the super call first.
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * The request string goes to getBaseUrlWithEndPoint exactly as received; null or empty input
     * is not checked here, so the repository decides how to treat it.
     */
    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        return authenticationRepository.getBaseUrlWithEndPoint(requestObject);
    }

    /**
     * Hands out the same repository this use case calls, letting callers use it directly.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }

    /**
     * Empty holder whose private constructor keeps the static Companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
