/*
 * Reads the stored app-integrity status through the authentication repository as a UseCase that
 * takes Unit, so the caller supplies nothing and receives the repository's result unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

public final class GetAppIntegrityStatusFromStorageUseCase extends UseCase<Unit> {

    /**
     * Repository that reads the status; set once in the constructor and also exposed by the getter
     * below.
     */
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "GetAppIntegrityStatusFromStorageUseCase";
    public static final Companion Companion = new Companion();

    /**
     * The executors go to UseCase, and the repository is kept both for building the call and for
     * outside access.
     */
    public GetAppIntegrityStatusFromStorageUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * The Unit argument is ignored; getIntegrityStatus takes no arguments and its value is
     * returned as Object.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return authenticationRepository.getIntegrityStatus();
    }

    /**
     * Returns the same repository instance this use case calls, so a caller can reach it without a
     * second injection.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }

    /**
     * Private constructor and no members; only the static Companion instance is ever created.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
