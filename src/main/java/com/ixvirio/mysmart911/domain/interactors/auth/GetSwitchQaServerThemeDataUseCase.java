/*
 * Fetches the switch QA server theme data from the authentication repository and hands back the
 * repository's result unchanged. The use case holds one final repository, set once in the
 * constructor. The thread executor and post-execution thread go only to UseCase, so this class
 * keeps no reference to them. Each buildUseCaseObservable call goes to the stored repository
 * afresh.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetSwitchQaServerThemeDataUseCase extends UseCase<Unit> {

    private final AuthenticationRepository authenticationRepository;

    public static final String name = "GetSwitchQaServerThemeDataUseCase";
    public static final Companion Companion = new Companion(null);

    public GetSwitchQaServerThemeDataUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }


    /**
     * The Unit request is not passed to Intrinsics.checkNotNullParameter here, and it is never
     * read, so a null request still reaches the repository call.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return  authenticationRepository.getSwitchQaServerThemeData();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
