package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import ye.j_2;
import ye.r_2;

/**
 * Saves a GeoAddressModel through the authentication repository.
 */
public final class SaveAddressUseCase extends UseCase<GeoAddressModel> {
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "SaveAddressUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(GeoAddressModel requestObject) {
        r_2.h(requestObject, "requestObject");
        // The address model is passed through as the same instance; none of its fields are read
        // here.
        return this.authenticationRepository.saveAddress(requestObject);
    }

    /**
     * super must run first in Java, so the executors reach UseCase before r_2.h sees them.
     */
    public SaveAddressUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        r_2.h(authenticationRepository, "authenticationRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }

    /**
     * Returns the final repository field, so every call yields the instance given to the
     * constructor.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return authenticationRepository;
    }
}
