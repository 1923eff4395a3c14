/*
 * Retrieves public alerts from the alerts repository through a UseCase that takes Unit, meaning
 * the call needs no input from the caller.
 */
package com.ixvirio.mysmart911.domain.interactors.alerts;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AlertsRepository;

import kotlin.Unit;

public final class GetPublicAlertsUseCase extends UseCase<Unit> {

    /**
     * Repository consulted on every build; assigned once in the constructor.
     */
    private final AlertsRepository alertsRepository;
    public static final String NAME = "GetPublicAlertsUseCase";
    public static final Companion Companion = new Companion();


    /**
     * Thread executor and post-execution thread are handed to the UseCase base class, and only the
     * repository is kept here.
     */
    public GetPublicAlertsUseCase(AlertsRepository alertsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.alertsRepository = alertsRepository;
    }

    /**
     * The Unit argument is ignored; getPublicAlerts is called with no arguments and its result is
     * returned as is.
     */
    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        return alertsRepository.getPublicAlerts();
    }

    /**
     * Private constructor and no members, so only the static Companion instance exists.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
