/*
 * Stores an in-app update count through the UseCase base class. buildUseCaseObservable hands the
 * Integer straight to userRepository.setInAppUpdate with no range or null check, so the caller
 * decides what value is valid.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class SetInAppUpdateUseCase extends UseCase<Integer> {
    public static final String name = "SetInAppUpdateUseCase";
    /**
     * Only instance of the empty nested Companion class.
     */
    public static final Companion Companion = new Companion();

    @Override
    protected Object buildUseCaseObservable(Integer appUpdateCount) {
        return userRepository.setInAppUpdate(appUpdateCount);
    }

    private final UserRepository userRepository;

    public SetInAppUpdateUseCase(UserRepository userRepository,
                                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        // Null until super has returned.
        this.userRepository = userRepository;
    }

    static public final class Companion {
        private Companion() {
        }
    }
}
