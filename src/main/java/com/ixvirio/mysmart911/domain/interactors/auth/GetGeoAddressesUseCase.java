/*
 * Loads geographic addresses from the authentication repository through a UseCase that takes Unit,
 * so the call needs no caller input and returns the repository's result unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

public final class GetGeoAddressesUseCase extends UseCase<Unit> {

    /**
     * Repository that supplies the addresses; assigned once in the constructor and also exposed by
     * the getter.
     */
    private final AuthenticationRepository authenticationRepository;

    public static final String NAME = "GetGeoAddressesUseCase";
    public static final Companion Companion = new Companion();

    public GetGeoAddressesUseCase(AuthenticationRepository authenticationRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {

        // Executors are handed to the UseCase base class before the repository is stored, since
        // Java requires the super call first.
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * The Unit argument is ignored; getGeoAddresses takes no arguments and its value passes
     * straight back, typed only as Object.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return authenticationRepository.getGeoAddresses();
    }

    /**
     * Gives callers the same repository instance this use case calls, without a second injection.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }

    /**
     * Empty holder; the private constructor leaves the static Companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
