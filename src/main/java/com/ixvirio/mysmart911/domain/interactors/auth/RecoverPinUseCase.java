/*
 * Starts PIN recovery for a given string by handing it to the authentication repository's
 * recoverPin and returning that call's result. Unlike the Unit-based use cases beside it, this one
 * is parameterised on String, so the request value is the only input the repository receives. The
 * repository field is final and assigned once, after the base constructor and the null checks.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverPinUseCase extends UseCase<String> {
    private final AuthenticationRepository authRepository;
    public static final String NAME = "RecoverPinUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        // A null string throws here, so recoverPin is never called with null; an empty string
        // passes the check and is forwarded as is.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // The string is forwarded unchanged after Intrinsics.checkNotNullParameter; no trimming or format check happens here.
        return this.authRepository.recoverPin(requestObject);
    }

    public RecoverPinUseCase(AuthenticationRepository authRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.authRepository = authRepository;
    }

    /**
     * Companion keeps no state; its DefaultConstructorMarker constructor argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
