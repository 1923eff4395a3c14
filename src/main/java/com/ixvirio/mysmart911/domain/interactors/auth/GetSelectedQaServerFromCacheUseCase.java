/*
 * Reads the selected QA server from the authentication repository's cache call, as a UseCase
 * taking Unit so the caller supplies nothing and receives the repository's result unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

public final class GetSelectedQaServerFromCacheUseCase extends UseCase<Unit> {

    /**
     * Repository that reads the cached selection; set once in the constructor.
     */
    private final AuthenticationRepository authenticationRepository;
    /**
     * Identifier string for this use case, held in a field spelled name rather than NAME.
     */
    public static final String name = "GetSelectedQaServerFromCacheUseCase";
    public static final Companion Companion = new Companion();

    public GetSelectedQaServerFromCacheUseCase(AuthenticationRepository authenticationRepository,
                                               ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {

        // Executors are handed to the UseCase base class, and only the repository is kept here.
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * The Unit argument carries no data; getSelectedQaServerFromCache is called without arguments
     * and its result is returned as Object.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return authenticationRepository.getSelectedQaServerFromCache();
    }
    /**
     * Empty holder whose private constructor leaves the static Companion field as its single
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }

}
