/*
 * Asks the alerts repository for an alerts shape tied to a group id, taking that id as the
 * UseCase's String request and passing it through untouched.
 */
package com.ixvirio.mysmart911.domain.interactors.alerts;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AlertsRepository;

public final class GetPublicAlertsShapeUseCase extends UseCase<String> {

    /**
     * Source of the shape data; set once in the constructor.
     */
    private final AlertsRepository alertsRepository;
    public static final String NAME = "GetPublicAlertsShapeUseCase";
    public static final Companion Companion = new Companion();


    public GetPublicAlertsShapeUseCase(AlertsRepository alertsRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {

        // The executors go to UseCase first, because Java requires the super call before any field
        // is assigned.
        super(threadExecutor, postExecutionThread);
        this.alertsRepository = alertsRepository;
    }

    /**
     * The request string is used directly as the group id, with no null or empty check here; the
     * repository's value is returned unchanged as Object.
     */
    @Override
    protected Object buildUseCaseObservable(String requestObject) {
        return alertsRepository.getAlertsShapeByGroupId(requestObject);
    }

    /**
     * Empty holder whose private constructor leaves the static Companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
