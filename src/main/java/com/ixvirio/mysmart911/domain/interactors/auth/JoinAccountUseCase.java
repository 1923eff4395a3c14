package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Joins an account through the authentication repository with no input taken from the Unit
 * request.
 */
public final class JoinAccountUseCase extends UseCase<Unit> {
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "JoinAccountUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // joinAccount takes no argument, so the request value is never read beyond the Intrinsics.checkNotNullParameter call.
        return this.authenticationRepository.joinAccount();
    }

    public JoinAccountUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * Stateless; the public constructor serves the static field, which passes null for the ignored
     * DefaultConstructorMarker.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
