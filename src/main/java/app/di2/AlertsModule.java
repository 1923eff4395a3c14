/*
 * Dagger-style module that exposes the alerts repository and builds three alerts use cases from
 * it. Every method first null-checks its arguments with Kotlin's Intrinsics, which throws before
 * any object is built. The three use-case methods each take an AlertsRepository, a ThreadExecutor
 * and a PostExecutionThread and pass them unchanged into a newly constructed use case.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.AlertsDataRepository;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.interactors.alerts.GetHomePremisesUseCase;
import com.ixvirio.mysmart911.domain.interactors.alerts.GetPublicAlertsShapeUseCase;
import com.ixvirio.mysmart911.domain.interactors.alerts.GetPublicAlertsUseCase;
import com.ixvirio.mysmart911.domain.repository.AlertsRepository;

public final class AlertsModule {

    /**
     * Returns the given AlertsDataRepository itself, typed as the AlertsRepository interface; no
     * wrapper is made, so callers share the concrete instance.
     */
    public final AlertsRepository provideAlertsRepository(AlertsDataRepository alertsDataRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertsDataRepository, "alertsDataRepository");
        return alertsDataRepository;
    }

    /**
     * Builds a fresh GetPublicAlertsUseCase on every call; the checks run first, so a missing
     * dependency fails here rather than inside the use case.
     */
    public final UseCase providePublicAlertsUseCase(AlertsRepository alertsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertsRepository, "alertsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new GetPublicAlertsUseCase(alertsRepository, executor, postExecutionThread);
    }

    /**
     * Builds a new GetPublicAlertsShapeUseCase from the same three dependencies.
     */
    public final UseCase providePublicAlertsShapeUseCase(AlertsRepository alertsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertsRepository, "alertsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new GetPublicAlertsShapeUseCase(alertsRepository, executor, postExecutionThread);
    }

    /**
     * Builds a new GetHomePremisesUseCase from the same three dependencies.
     */
    public final UseCase provideHomePremisesUseCase(AlertsRepository alertsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alertsRepository, "alertsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new GetHomePremisesUseCase(alertsRepository, executor, postExecutionThread);
    }

}
