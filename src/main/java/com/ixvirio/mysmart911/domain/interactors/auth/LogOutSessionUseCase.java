package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

import ke.f0_2;

import ye.j_2;
import ye.r_2;

/**
 * Logs out the session via the authentication repository; the f0_2 request carries no data the
 * call uses.
 */
public final class LogOutSessionUseCase extends UseCase<f0_2> {
    private final AuthenticationRepository authenticationRepository;
    public static final String name = "LogOutSessionUseCase";
    public static final Companion Companion = new Companion(null);

    @Override
    protected Object buildUseCaseObservable(f0_2 requestObject) {
        // The request goes to r_2.h even though logOutSession takes no argument.
        r_2.h(requestObject, "requestObject");
        return this.authenticationRepository.logOutSession();
    }

    /**
     * super runs first, as Java requires, so the executors are handed on before r_2.h sees them.
     */
    public LogOutSessionUseCase(AuthenticationRepository authenticationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
}
