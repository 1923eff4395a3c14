/*
 * Creates an account by handing a CreateAccountRequestModel straight to
 * AuthenticationRepository.createAccount and returning its result from buildUseCaseObservable. The
 * thread executor and post-execution thread are passed only to the UseCase base class. The
 * repository also stays reachable from outside through a public getter.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountUseCase extends UseCase<CreateAccountRequestModel> {
    private final AuthenticationRepository authenticationRepository;

    public CreateAccountUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The super call must come first in Java, so the base class gets the executors before
        // these null checks. A null repository or executor makes its check throw after that.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * Equals the class's simple name. It is spelled in upper case here, while several sibling use
     * cases call this constant name.
     */
    public static final String NAME = "CreateAccountUseCase";

    /**
     * Returns the same repository instance that buildUseCaseObservable delegates to, so callers
     * can use it directly.
     */
    public final AuthenticationRepository getAuthenticationRepository() { return this.authenticationRepository; }

    /**
     * Holds no members. The marker-taking public constructor only calls the private one, and the
     * static Companion field holds the instance made when the class loads.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final CreateAccountUseCase.Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(CreateAccountRequestModel requestObject) {
        // A null model throws here, so createAccount is never called with null. The model's fields
        // are not checked.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");

        return authenticationRepository.createAccount(requestObject);
    }
}
