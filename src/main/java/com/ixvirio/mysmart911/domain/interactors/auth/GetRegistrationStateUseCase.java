/*
 * Reads the registration state from the authentication repository as a UseCase whose Unit request
 * means no caller input, returning the repository's result unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

public final class GetRegistrationStateUseCase extends UseCase<Unit> {

    /**
     * Repository that reports the registration state; assigned once and never replaced.
     */
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "GetRegistrationStateUseCase";
    public static final Companion Companion = new Companion();

    public GetRegistrationStateUseCase(AuthenticationRepository authenticationRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {

        // Both executors go to UseCase before the repository is stored, because Java requires the
        // super call first.
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * The Unit argument is ignored; getRegistrationState takes no arguments, and its value passes
     * back as Object without change.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return authenticationRepository.getRegistrationState();
    }

    /**
     * Private constructor and no members, so the static Companion field is the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
