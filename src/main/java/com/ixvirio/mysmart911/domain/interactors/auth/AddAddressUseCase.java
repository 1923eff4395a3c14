/*
 * Sends an AddAddressModel to the authentication repository's addAddress call, with the model
 * coming in as the UseCase request and the repository's result going back out unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.AddAddressModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class AddAddressUseCase extends UseCase<AddAddressModel> {

    /**
     * Authentication repository that performs the address call; set once in the constructor.
     */
    private final AuthenticationRepository authRepository;
    public static final String NAME = "AddAddressUseCase";
    public static final Companion Companion = new Companion();

    public AddAddressUseCase(AuthenticationRepository authRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        // Executors are passed up to UseCase before the repository is stored, since Java runs the
        // super call first.
        super(threadExecutor, postExecutionThread);
        this.authRepository = authRepository;
    }

    /**
     * The model object is forwarded as received, with no copying or validation in this method; any
     * null handling is left to the repository.
     */
    @Override
    protected Object buildUseCaseObservable(AddAddressModel requestObject) {
        return authRepository.addAddress(requestObject);
    }

    /**
     * Empty holder; its private constructor leaves the static Companion field as the single
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
