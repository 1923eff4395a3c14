/*
 * Forwards an AllowDynamicLocationModel to SettingsRepository.updateAlowDynamicLocation as a
 * UseCase typed on that model. Construction hands both executors to UseCase, null-checks the
 * repository and the executors, and stores the repository. Each buildUseCaseObservable call then
 * rejects a null model and returns the repository's result unchanged as Object. It is the only use
 * case here that talks to SettingsRepository instead of UserRepository.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDynamicLocationUseCase extends UseCase<AllowDynamicLocationModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the same text as the class's simple name.
     */
    public static final String NAME = "UpdateDynamicLocationUseCase";
    /**
     * The single collaborator, fixed at construction; every request goes to
     * updateAlowDynamicLocation on this instance.
     */
    private final SettingsRepository settingsRepository;

    @Override
    protected Object buildUseCaseObservable(AllowDynamicLocationModel requestObject) {
        // A null model throws here, so the repository is never called with null.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.settingsRepository.updateAlowDynamicLocation(requestObject);
    }

    public UpdateDynamicLocationUseCase(SettingsRepository settingsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // super must come first in Java, so the executors reach UseCase before Intrinsics.checkNotNullParameter sees them.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Reached only after every check passes, so a null argument leaves no half-built use case.
        this.settingsRepository = settingsRepository;
    }

    /**
     * An empty holder. Its public constructor ignores the marker and delegates to the private one,
     * and the static field is created with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
