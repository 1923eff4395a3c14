/*
 * Loads the language list for an integer request from UserRepository.getLanguageList. The class
 * extends the raw UseCase, so any call through the UseCase type lands in the Object overload. That
 * overload unboxes the request as a Number and forwards it to the int overload, which is the only
 * place the repository is used. Both executors go only to the base class.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetLanguageListUseCase extends UseCase {

    private final UserRepository userRepository;

    public GetLanguageListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // super comes first in Java, so the base class receives the executors before they are
        // checked. A null argument throws afterwards.
        super(threadExecutor, postExecutionThread);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        this.userRepository = userRepository;
    }

    /**
     * Equals the class's simple name.
     */
    public static final String NAME = "GetLanguageListUseCase";

    /**
     * Companion declares no members. Its DefaultConstructorMarker constructor only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final GetLanguageListUseCase.Companion Companion = new Companion(null);

    /**
     * The primitive int parameter cannot be null, so there is no null check. The value is passed
     * to the repository with no range check.
     */
    protected Object buildUseCaseObservable(int requestObject) {
        return userRepository.getLanguageList(requestObject);
    }

    // The request arrives boxed as a Number; unbox it and delegate to the int overload.
    @Override
    public Object buildUseCaseObservable(Object o) {
        // Any Number is accepted. Integer 2 gives 2, Double 2.9 truncates to 2, and Long
        // 5000000000 wraps to 705032704. A null request throws NullPointerException, and a
        // non-Number throws ClassCastException.
        return buildUseCaseObservable(((Number) o).intValue());
    }
}
