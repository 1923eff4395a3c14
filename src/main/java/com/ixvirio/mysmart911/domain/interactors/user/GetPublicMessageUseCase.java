/*
 * Wraps the user repository's public-message query as a use case that takes a request string. The
 * thread executor and post-execution thread go to the UseCase base class. buildUseCaseObservable
 * is the only step that calls the repository.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class GetPublicMessageUseCase extends UseCase<String> {
    private final UserRepository userRepository;
    public static final String name = "GetPublicMessageUseCase";
    public static final Companion Companion = new Companion();

    public GetPublicMessageUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    /**
     * Returns the repository's Maybe as the Observable that execute reads.
     */
    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        // The request string is passed straight through, so a null or empty request reaches
        // getPublicMessage with no check here.
        return userRepository.getPublicMessage(requestObject).toObservable();
    }

    /**
     * Companion has a private constructor and a single instance in the static field above, and it
     * holds no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
