/*
 * Confirms a phone number by handing a VerifyPhoneNumberModel to the authentication repository,
 * taking the model as the UseCase's request and returning the repository's result unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class ConfirmPhoneNumberUseCase extends UseCase<VerifyPhoneNumberModel> {

    /**
     * Authentication repository used for the confirmation; set once and never reassigned.
     */
    private final AuthenticationRepository authRepository;
    public static final String NAME = "ConfirmPhoneNumberUseCase";
    public static final Companion Companion = new Companion();

    public ConfirmPhoneNumberUseCase(AuthenticationRepository authRepository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {

        // Both executors are given to UseCase before the repository is stored, as the super call
        // must come first in Java.
        super(threadExecutor, postExecutionThread);
        this.authRepository = authRepository;
    }

    /**
     * The VerifyPhoneNumberModel goes to confirmPhoneNumber exactly as received; nothing here
     * checks its contents, so any rejection must come from the repository.
     */
    @Override
    protected Object buildUseCaseObservable(VerifyPhoneNumberModel requestObject) {
        return authRepository.confirmPhoneNumber(requestObject);
    }

    /**
     * Empty holder; the private constructor means the static Companion field is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
