/*
 * Fetches the user's last known location as a UseCase that takes no input. The caller passes Unit,
 * and buildUseCaseObservable returns whatever LocationRepository.getUserLastLocation() yields,
 * unchanged. Both executors go only to the UseCase base class, and this class never reads them
 * itself.
 */
package com.ixvirio.mysmart911.domain.interactors.location;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.LocationRepository;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetLastLocationUseCase extends UseCase<Unit> {

    private final LocationRepository locationRepository;

    public GetLastLocationUseCase(LocationRepository locationRepository, ThreadExecutor threadExecutor, PostExecutionThread postThreadExecutor) {
        // Java requires the super call first, so the base class receives the executors before the
        // null checks below run. Each check throws if its argument is null.
        super(threadExecutor, postThreadExecutor);
        Intrinsics.checkNotNullParameter(locationRepository, "locationRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postThreadExecutor, "postThreadExecutor");
        this.locationRepository = locationRepository;
    }

    /**
     * Equals the class's simple name.
     */
    public static final String name = "GetLastLocationUseCase";

    @Override
    protected Object buildUseCaseObservable(Unit requestObject) {
        // The request carries no data but must still be the non-null Unit.INSTANCE. A null request
        // throws here, before the repository is called.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return locationRepository.getUserLastLocation();
    }

    /**
     * Companion declares no members. Its public constructor, which takes a
     * DefaultConstructorMarker, only forwards to the private no-argument one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GetLastLocationUseCase.Companion Companion = new Companion(null);
}
