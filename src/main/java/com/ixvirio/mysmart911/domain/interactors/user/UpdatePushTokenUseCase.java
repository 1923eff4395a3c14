package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ye.j_2;
import ye.r_2;

/**
 * Use case that forwards a push token string to UserRepository.updatePushToken.
 */
public final class UpdatePushTokenUseCase extends UseCase<String> {
    public static final Companion Companion = new Companion(null);
    /**
     * Lower-case name, unlike NAME in UpdateDeviceTokenUseCase.
     */
    public static final String name = "UpdatePushTokenUseCase";
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        // Unlike UpdateDeviceTokenUseCase, the token passes through r_2.h before reaching the
        // repository.
        r_2.h(requestObject, "requestObject");
        return this.userRepository.updatePushToken(requestObject);
    }

    public UpdatePushTokenUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // super runs first as Java requires, before r_2.h sees the arguments.
        super(threadExecutor, postExecutionThread);
        r_2.h(userRepository, "userRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
