/*
 * Removes an account by passing a UserAccountRequestModel to the authentication repository and
 * returning that call's result as an Object. The repository is stored in a final field after the
 * base constructor and the null checks. That same field is used by buildUseCaseObservable and
 * exposed through getAuthenticationRepository. The model is the only per-call input, and this
 * class does not keep it.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.accountSettings.UserAccountRequestModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveAccountUseCase extends UseCase<UserAccountRequestModel> {
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "RemoveAccountUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(UserAccountRequestModel requestObject) {
        // A null model throws here before removeAccount runs, so the repository only ever sees a
        // non-null request.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // The request model is forwarded as the same instance after Intrinsics.checkNotNullParameter; none of its fields are
        // read here.
        return this.authenticationRepository.removeAccount(requestObject);
    }

    public RemoveAccountUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * Companion holds no state; the DefaultConstructorMarker argument is ignored and null is passed for it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Returns the exact repository instance this use case calls, not a copy, so calls made through
     * it reach the same object that buildUseCaseObservable uses.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }
}
