/*
 * Saves a GeoAddressModel through the authentication repository and returns that call's result as
 * an Object. The final repository field is set once, after the base constructor and the null
 * checks, and is shared by buildUseCaseObservable and getAuthenticationRepository. The address
 * model is the only per-call input, and this class does not store it.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SaveAddressUseCase extends UseCase<GeoAddressModel> {
    private final AuthenticationRepository authenticationRepository;
    public static final String NAME = "SaveAddressUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(GeoAddressModel requestObject) {
        // A null model throws here, so saveAddress only receives non-null input; the model is
        // forwarded as the same instance, with no field read or checked.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.authenticationRepository.saveAddress(requestObject);
    }

    /**
     * super must run first in Java, so the executors reach UseCase before Intrinsics.checkNotNullParameter sees them.
     */
    public SaveAddressUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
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
     * Returns the stored repository reference itself, the same one saveAddress is called on.
     */
    public final AuthenticationRepository getAuthenticationRepository() {
        return authenticationRepository;
    }
}
