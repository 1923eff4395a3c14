/*
 * Registers a new user by forwarding an AddNewUserModel to the authentication repository's
 * addNewUser call and returning whatever that call produces.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.AddNewUserModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class AddNewUserUseCase extends UseCase<AddNewUserModel> {

    /**
     * Repository that handles user creation; assigned once in the constructor.
     */
    private final AuthenticationRepository authRepository;
    public static final String NAME = "AddNewUserUseCase";
    public static final Companion Companion = new Companion();

    public AddNewUserUseCase(AuthenticationRepository authRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        // Executors go to the UseCase base class, and this class keeps only the repository.
        super(threadExecutor, postExecutionThread);
        this.authRepository = authRepository;
    }

    /**
     * The request model is passed straight through without checks, so an empty or null model
     * reaches the repository unchanged; the result is typed only as Object.
     */
    @Override
    protected Object buildUseCaseObservable(AddNewUserModel requestObject) {
        return authRepository.addNewUser(requestObject);
    }

    /**
     * Holder with a private constructor and no members, instantiated only for the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
