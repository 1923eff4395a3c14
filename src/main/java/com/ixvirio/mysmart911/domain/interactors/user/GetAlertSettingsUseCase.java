/*
 * Wraps one repository call as a use case. The thread executor and post-execution thread go to the
 * UseCase base class, and buildUseCaseObservable supplies the work by returning what
 * userRepository.shouldAllowProfileUpdate() yields.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class GetAlertSettingsUseCase extends UseCase<Unit> {

    private final UserRepository userRepository;

    public static final String name = "GetAlertSettingsUseCase";

    public static final Companion Companion = new Companion();

    /**
     * Constructor
     *
     * @param userRepository    {@link UserRepository}
     * @param threadExecutor    {@link ThreadExecutor}
     * @param postExecutionThread {@link PostExecutionThread}
     */
    public GetAlertSettingsUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The Unit request carries nothing and is ignored. The result is typed as Object, so its
        // concrete type is whatever the repository method returns.
        return userRepository.shouldAllowProfileUpdate();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
