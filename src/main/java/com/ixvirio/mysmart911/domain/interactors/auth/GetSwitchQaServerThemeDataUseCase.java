package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Reads switch QA server theme data from the authentication repository.
 */
public final class GetSwitchQaServerThemeDataUseCase extends UseCase<f0_2> {

    private final AuthenticationRepository authenticationRepository;

    public static final String name = "GetSwitchQaServerThemeDataUseCase";
    public static final Companion Companion = new Companion(null);

    public GetSwitchQaServerThemeDataUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        r_2.h(authenticationRepository, "authenticationRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.authenticationRepository = authenticationRepository;
    }


    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        return  authenticationRepository.getSwitchQaServerThemeData();
    }

    /**
     * Stateless; the public constructor ignores its argument, so the static field can pass null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 $constructor_marker) {
            this();
        }
    }
}
