package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs out the session via the authentication repository; the Unit request carries no data the
 * call uses.
 */
public final class LogOutSessionUseCase extends UseCase<Unit> {
    private final AuthenticationRepository authenticationRepository;
    public static final String name = "LogOutSessionUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The request goes to Intrinsics.checkNotNullParameter even though logOutSession takes no argument.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.authenticationRepository.logOutSession();
    }

    /**
     * super runs first, as Java requires, so the executors are handed on before Intrinsics.checkNotNullParameter sees them.
     */
    public LogOutSessionUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
