/*
 * Passes an IntegrityCheckModel to AuthenticationRepository.updateIntegrityState and returns that
 * call's result. Note that the repository method says IntegrityState while the class says
 * IntegrityModel, which matters when searching for callers. Construction sends the executors to
 * UseCase first and then stores the repository for the build hook.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class UpdateIntegrityModelUseCase extends UseCase<IntegrityCheckModel> {

    public static final String NAME = "UpdateIntegrityModelUseCase";
    public static final Companion Companion = new Companion();

    @Override
    protected Object buildUseCaseObservable(IntegrityCheckModel requestObject) {
        // No checks happen here; the model and the repository result both pass through unchanged.
        return this.authenticationRepository.updateIntegrityState(requestObject);
    }

    /**
     * Final and assigned once, after super(...) completes; getAuthenticationRepository returns
     * this same reference.
     */
    private final AuthenticationRepository authenticationRepository;

    public UpdateIntegrityModelUseCase(
            AuthenticationRepository authenticationRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
        this.authenticationRepository = authenticationRepository;
    }

    public final AuthenticationRepository getAuthenticationRepository() {
        return this.authenticationRepository;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
