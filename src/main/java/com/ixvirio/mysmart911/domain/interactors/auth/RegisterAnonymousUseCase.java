/*
 * Registers an anonymous user through the authentication repository and returns the repository's
 * result as an Object. The constructor passes the executors to UseCase, rejects null arguments and
 * then stores the repository in a final field that buildUseCaseObservable reads. No input reaches
 * the repository, so every call with a non-null request asks it for the same operation.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterAnonymousUseCase extends UseCase<Unit> {

    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "RegisterAnonymousUseCase";
    public static final Companion Companion = new Companion(null);

    public RegisterAnonymousUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires super first, so the executors are passed on before Intrinsics.checkNotNullParameter is applied to
        // them.
        super(threadExecutor, postExecutionThread);
        // The checks run in parameter order, so when several arguments are null the exception
        // names authenticationRepository first.
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }


    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // A null request stops here with an exception, and registerAnonymous is not reached.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // registerAnonymous takes no argument; requestObject only goes to Intrinsics.checkNotNullParameter.
        return this.authenticationRepository.registerAnonymous();
    }

    /**
     * Stateless; null is passed for the ignored DefaultConstructorMarker argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
