/*
 * Asks the user repository whether the current user is anonymous, as a UseCase taking Unit, so the
 * caller passes no data and gets the repository's answer unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class GetIsUserAnonymousUseCase extends UseCase<Unit> {

    /**
     * Unlike most use cases in this package, this one depends on UserRepository rather than an
     * authentication repository; it is set once in the constructor.
     */
    private final UserRepository userRepository;
    /**
     * Identifier string for this use case; the field is spelled name here, not NAME.
     */
    public static final String name = "GetIsUserAnonymousUseCase";
    public static final Companion Companion = new Companion();

    public GetIsUserAnonymousUseCase(UserRepository userRepository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    /**
     * The Unit argument is unused; isUserAnonymous is called with no arguments and its result is
     * returned as Object.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return userRepository.isUserAnonymous();
    }

    /**
     * Holder with a private constructor and no members, so only the static Companion instance
     * exists.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
