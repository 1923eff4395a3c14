/*
 * Fetches the carrier list from the authentication repository as a UseCase whose Unit request
 * means the caller supplies nothing.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

public final class GetCarriersUseCase extends UseCase<Unit> {

    /**
     * Repository that supplies carriers; set once in the constructor and also exposed by the
     * getter.
     */
    private final AuthenticationRepository authenticationRepository;

    public static final String NAME = "GetCarriersUseCase";
    public static final Companion Companion = new Companion();

    /**
     * The executors go to UseCase, and only the repository is kept in this class.
     */
    public GetCarriersUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * The Unit argument carries no data; getCarriers is called without arguments and its result is
     * returned unchanged as Object.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return authenticationRepository.getCarriers();
    }

    /**
     * Returns the same repository instance used to build the call, so callers need not inject it
     * separately.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }

    /**
     * Holder with a private constructor and no members, so the static Companion field holds the
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
