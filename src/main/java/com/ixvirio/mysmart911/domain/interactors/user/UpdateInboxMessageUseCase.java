/*
 * Pushes an UpdateInboxMessageModel through UserRepository.updateInboxMessage and hands the result
 * back. The constructor passes both executors to UseCase, rejects null arguments and keeps the
 * repository. Then buildUseCaseObservable null-checks each request, calls the repository and
 * converts its result with toObservable. It is the only use case in this package that reshapes the
 * repository's return value before giving it back.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateInboxMessageUseCase extends UseCase<UpdateInboxMessageModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Spelled lowercase, unlike the NAME constants in most sibling classes; it holds the class's
     * simple name.
     */
    public static final String name = "UpdateInboxMessageUseCase";
    /**
     * Fixed at construction and used by every buildUseCaseObservable call.
     */
    private final UserRepository userRepository;

    @Override
    protected Object buildUseCaseObservable(UpdateInboxMessageModel requestObject) {
        // Throws on a null model before the repository is touched.
        Intrinsics.checkNotNullParameter(requestObject, "requestObject");
        // The repository's Maybe goes on as the Observable execute reads; nothing is mapped.
        return this.userRepository.updateInboxMessage(requestObject).toObservable();
    }

    public UpdateInboxMessageUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Java requires super first, so UseCase gets the executors before Intrinsics.checkNotNullParameter checks them.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // Set only after all three checks pass, so a null argument never yields a usable instance.
        this.userRepository = userRepository;
    }

    /**
     * Carries no state. The marker argument is ignored, and the public constructor only delegates
     * to the private no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
