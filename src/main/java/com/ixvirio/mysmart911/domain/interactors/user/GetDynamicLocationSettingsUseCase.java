/*
 * Reads whether dynamic location is allowed by calling
 * SettingsRepository.getAlowDynamicLocation(). buildUseCaseObservable returns that result
 * unchanged. The UseCase takes Unit as its request and forwards both executors to the base class
 * without using them itself.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetDynamicLocationSettingsUseCase extends UseCase<Unit> {
    private final SettingsRepository settingsRepository;

    public GetDynamicLocationSettingsUseCase(SettingsRepository settingsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The super call has to come first, so the base class sees the executors before they are
        // checked. A null argument then throws in the checks below.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.settingsRepository = settingsRepository;
    }

    /**
     * Equals the class's simple name.
     */
    public static final String name = "GetDynamicLocationSettingsUseCase";

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The request must be the non-null Unit.INSTANCE. Null throws before the repository call.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return settingsRepository.getAlowDynamicLocation();
    }

    /**
     * Companion holds nothing. Its marker-taking public constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GetDynamicLocationSettingsUseCase.Companion Companion = new Companion(null);
}
