/*
 * Marks the profile photo as updated through the UseCase base class. buildUseCaseObservable
 * ignores its Unit argument and returns userRepository.setProfilePhotoUpdated(), so any Unit value
 * has the same effect.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class SetProfilePhotoUpdatedUseCase extends UseCase<Unit> {

    public static final String name = "SetProfilePhotoUpdatedUseCase";
    /**
     * The private constructor leaves this as the only Companion instance.
     */
    public static final Companion Companion = new Companion();

    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return userRepository.setProfilePhotoUpdated();
    }

    public SetProfilePhotoUpdatedUseCase(UserRepository userRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        // Assigned after the UseCase constructor returns, so the field is null while that
        // constructor runs.
        this.userRepository = userRepository;
    }

    static public final class Companion {
        private Companion() {
        }
    }
}
