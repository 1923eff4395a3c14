/*
 * Reads the push token through the UseCase base class. buildUseCaseObservable ignores its Unit
 * argument and returns userRepository.getPushToken(), so any Unit value gives the same call.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class GetPushTokenUseCase extends UseCase<Unit> {

    public static final String name = "GetPushTokenUseCase";
    /**
     * Only instance of a nested class that has no members.
     */
    public static final Companion Companion = new Companion();

    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return userRepository.getPushToken();
    }

    public GetPushTokenUseCase(UserRepository userRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        // Assigned after super returns, so the field is null during the UseCase constructor.
        this.userRepository = userRepository;
    }

    static public final class Companion {
        private Companion() {
        }
    }
}
