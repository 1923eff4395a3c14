/*
 * Fetches QA-server switch data from the authentication repository, taking the caller's String
 * request and passing it to getSwitchQaServerData unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class GetSwitchQaServerDataUseCase extends UseCase<String> {

    /**
     * Repository that supplies the switch data; assigned once in the constructor and also exposed
     * by the getter.
     */
    private final AuthenticationRepository authenticationRepository;
    /**
     * Identifier string for this use case, kept in a field spelled name, unlike the NAME used
     * elsewhere.
     */
    public static final String name = "GetSwitchQaServerDataUseCase";
    public static final Companion Companion = new Companion();


    public GetSwitchQaServerDataUseCase(AuthenticationRepository authenticationRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {

        // The executors go to UseCase before the repository is stored, since Java requires the
        // super call first.
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * The request string is forwarded as received, with no null or empty check; the repository's
     * result comes back typed only as Object.
     */
    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        return authenticationRepository.getSwitchQaServerData(requestObject);
    }

    /**
     * Returns the same repository instance this use case calls, so callers can reach it directly.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }


    /**
     * Holder with a private constructor and no members, instantiated only for the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
