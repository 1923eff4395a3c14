/*
 * Asks for an in-app update through the UseCase base class. buildUseCaseObservable passes the
 * Integer count to userRepository.requestInAppUpdate without checking it, so null, zero or
 * negative counts reach the repository as given.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class RequestInAppUpdateUseCase extends UseCase<Integer> {
    public static final String name = "RequestInAppUpdateUseCase";
    /**
     * Sole instance of a member-less nested class.
     */
    public static final Companion Companion = new Companion();

    @Override
    protected Object buildUseCaseObservable(Integer appUpdateCount) {
        return userRepository.requestInAppUpdate(appUpdateCount);
    }

    private final UserRepository userRepository;

    public RequestInAppUpdateUseCase(UserRepository userRepository,
                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
     super(threadExecutor, postExecutionThread);

        // Assigned only after the base constructor returns.
        this.userRepository = userRepository;
    }

    static public final class Companion {
        private Companion() {
        }
    }
}
