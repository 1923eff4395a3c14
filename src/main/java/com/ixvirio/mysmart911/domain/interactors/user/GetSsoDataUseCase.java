/*
 * Fetches SSO data through the user repository as a use case that takes no input. The Unit request
 * type means callers pass nothing meaningful, and the executor pair goes to the base class
 * unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

public final class GetSsoDataUseCase extends UseCase<Unit> {
    private final UserRepository userRepository;
    public static final String name = "GetSsoDataUseCase";
    public static final Companion Companion = new Companion();

    public GetSsoDataUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // requestObject is ignored. Whatever getSsoData returns is handed back as is, without the
        // toObservable conversion that GetPublicMessageUseCase applies.
        return userRepository.getSsoData();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
