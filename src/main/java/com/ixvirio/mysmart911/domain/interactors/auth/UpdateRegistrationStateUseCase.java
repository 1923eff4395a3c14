/*
 * Saves a RegistrationStateModel by forwarding it to
 * AuthenticationRepository.updateRegistrationState. There is no getter, so the repository
 * reference can be reached only inside this class. The constructor passes the two executors to
 * UseCase and keeps the repository for the build hook.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class UpdateRegistrationStateUseCase extends UseCase<RegistrationStateModel> {

    public static final String NAME = "UpdateRegistrationStateUseCase";
    public static final Companion Companion = new Companion();

    @Override
    protected Object buildUseCaseObservable(RegistrationStateModel requestObject) {
        // The model is passed through untouched, and whatever the repository returns is the hook's
        // result.
        return this.authenticationRepository.updateRegistrationState(requestObject);
    }

    /**
     * Final and set once in the constructor after super(...), so it cannot be swapped later.
     */
    private final AuthenticationRepository authenticationRepository;

    public UpdateRegistrationStateUseCase(
            AuthenticationRepository authenticationRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    /**
     * Has no members and only a private constructor, so the static Companion field keeps the sole
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
