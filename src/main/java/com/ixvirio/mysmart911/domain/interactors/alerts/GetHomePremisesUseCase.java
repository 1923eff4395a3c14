/*
 * Fetches home premises from the alerts repository as a UseCase whose request type is Unit, so
 * callers pass no data and get the repository's result back unchanged.
 */
package com.ixvirio.mysmart911.domain.interactors.alerts;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AlertsRepository;

import kotlin.Unit;

public final class GetHomePremisesUseCase extends UseCase<Unit> {

    /**
     * Repository that produces the result; assigned once in the constructor and never replaced.
     */
    private final AlertsRepository alertsRepository;
    /**
     * Fixed identifier for this use case, spelled the same as the simple class name.
     */
    public static final String NAME = "GetHomePremisesUseCase";
    public static final Companion Companion = new Companion();

    public GetHomePremisesUseCase(AlertsRepository alertsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.alertsRepository = alertsRepository;
    }

    /**
     * The Unit argument carries no data and is ignored; the value from getHomePremises is returned
     * as is, typed only as Object.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return alertsRepository.getHomePremises();
    }

    /**
     * Holder with a private constructor and no members, so the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
