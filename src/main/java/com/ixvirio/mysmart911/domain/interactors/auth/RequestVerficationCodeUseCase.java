/*
 * Asks the authentication repository to request a verification code for a VerifyPhoneNumberModel
 * and returns that call's result as an Object. The use case holds one final repository, set after
 * the base constructor and the null checks. buildUseCaseObservable calls that repository and
 * getAuthenticationRepository returns it. Each call takes its model from the caller, and nothing
 * is cached between calls.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestVerficationCodeUseCase extends UseCase<VerifyPhoneNumberModel> {

    private final AuthenticationRepository authenticationRepository;

    public static final String NAME="RequestVerficationCodeUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(VerifyPhoneNumberModel requestObject) {
        // Passing null throws here, so requestVerificationCode is only reached with a non-null
        // model.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // The model is forwarded unchanged after Intrinsics.checkNotNullParameter; no field of it is read or checked here.
        return authenticationRepository.requestVerificationCode(requestObject);
    }

    /**
     * super must come first in Java, so the executors reach UseCase before Intrinsics.checkNotNullParameter sees them.
     */
    public RequestVerficationCodeUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // Each check throws on null, so the repository is never stored as null and the getter
        // never returns null for an object built by this constructor.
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

    /**
     * Gives callers the same repository instance the use case calls, not a copy.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }
}
