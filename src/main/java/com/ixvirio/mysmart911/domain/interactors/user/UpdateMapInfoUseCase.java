/*
 * Passes an InboxMapInfoModel to UserRepository.updateMapInfo as a UseCase typed on that model.
 * Both executors go to UseCase first, and then the constructor checks all three arguments for null
 * and stores the repository. Each buildUseCaseObservable call rejects a null model and returns the
 * repository result as Object without change, so UseCase receives whatever type updateMapInfo
 * produces.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMapInfoModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateMapInfoUseCase extends UseCase<InboxMapInfoModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Lowercase like the one in UpdateInboxMessageUseCase; it holds the class's simple name.
     */
    public static final String name = "UpdateMapInfoUseCase";
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(InboxMapInfoModel requestObject) {
        // A null model fails here, before updateMapInfo runs.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        return this.userRepository.updateMapInfo(requestObject);
    }

    public UpdateMapInfoUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The super call must come first in Java, so UseCase receives the executors before Intrinsics.checkNotNullParameter.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Reached only when no argument is null, so the field is never left unset on a built
        // instance.
        this.userRepository = userRepository;
    }

    /**
     * An empty holder whose public constructor drops the marker and calls the private one; the
     * static Companion field is built with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
