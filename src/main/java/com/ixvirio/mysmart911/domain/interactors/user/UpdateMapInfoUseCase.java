package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMapInfoModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import ye.j_2;
import ye.r_2;

/**
 * Use case that forwards an InboxMapInfoModel to UserRepository.updateMapInfo.
 */
public final class UpdateMapInfoUseCase extends UseCase<InboxMapInfoModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Lower-case name, as in UpdateInboxMessageUseCase; code that refers to it must match this
     * spelling rather than NAME.
     */
    public static final String name = "UpdateMapInfoUseCase";
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(InboxMapInfoModel requestObject) {
        r_2.h(requestObject, "requestObject");
        // Returns the repository result unchanged, with no mapping in this class.
        return this.userRepository.updateMapInfo(requestObject);
    }

    public UpdateMapInfoUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The super call must come first in Java, so UseCase receives the executors before r_2.h.
        super(threadExecutor, postExecutionThread);
        r_2.h(userRepository, "userRepository");
        r_2.h(threadExecutor, "threadExecutor");
        r_2.h(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
