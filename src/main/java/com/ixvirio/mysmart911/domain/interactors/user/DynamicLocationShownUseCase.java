/*
 * Calls SettingsRepository.dynamicLocationShown() as a UseCase with no input and returns its
 * result unchanged. The field holding the repository is named userRepository, but its type is
 * SettingsRepository, so the call goes through the settings repository. Both executors go only to
 * the UseCase base class.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicLocationShownUseCase extends UseCase<Unit> {


    /**
     * Named userRepository, but it holds the SettingsRepository passed to the constructor.
     */
    private final SettingsRepository userRepository;

    public DynamicLocationShownUseCase(SettingsRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java runs super first, so the base class receives the executors before they are
        // null-checked. A null argument throws in the checks below.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Equals the class's simple name.
     */
    public static final String name = "DynamicLocationShownUseCase";

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The Unit request must be non-null. Null throws before the repository is asked.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return userRepository.dynamicLocationShown();
    }

    /**
     * Companion is memberless. The marker constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final DynamicLocationShownUseCase.Companion Companion = new Companion(null);
}
