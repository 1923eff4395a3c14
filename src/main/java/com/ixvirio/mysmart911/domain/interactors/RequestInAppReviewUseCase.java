/*
 * Requests an in-app review through the UseCase base class. buildUseCaseObservable returns
 * userRepository.requestInAppReview(), and the executor and post-execution thread are handed to
 * UseCase at construction.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

/**
 * Asks the repository for an in-app review; the Unit request is never read.
 */
public final class RequestInAppReviewUseCase extends UseCase<Unit> {
    /**
     * Spelled the same as the class's simple name.
     */
    public static final String name = "RequestInAppReviewUseCase";
    /**
     * Companion has a private constructor, so this static field holds its only instance.
     */
    public static final Companion Companion = new Companion();

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return userRepository.requestInAppReview();
    }

    private final UserRepository userRepository;

    public RequestInAppReviewUseCase(UserRepository userRepository,
                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        // Not yet set while the UseCase constructor runs.
        this.userRepository = userRepository;
    }

    static public final class Companion {
        private Companion() {
        }
    }
}
