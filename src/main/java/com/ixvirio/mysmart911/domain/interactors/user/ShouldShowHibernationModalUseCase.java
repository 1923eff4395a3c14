/*
 * Queries the user repository's shouldShowHibernationModal as a use case that takes no input. The
 * repository is held in a final field, and the thread executor and post-execution thread are
 * passed up to UseCase.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class ShouldShowHibernationModalUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String name = "ShouldShowHibernationModalUseCase";
    public static final Companion Companion = new Companion();

    public ShouldShowHibernationModalUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // Returns the repository result untouched. Unlike GetPublicMessageUseCase there is no
        // toObservable call, so the repository value is what the base class receives.
        return userRepository.shouldShowHibernationModal();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
