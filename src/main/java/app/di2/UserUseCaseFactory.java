/*
 * Creates user-side use cases: each of its nine methods constructs a new domain use case from the
 * same three inputs, a UserRepository, a ThreadExecutor and a PostExecutionThread, and returns it
 * typed as the general UseCase. The class has no fields, so calls share no state and may come in
 * any order. Nine provider classes in this package each forward their arguments to exactly one of
 * these methods and wrap the result in a not-null check.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.interactors.user.CreateAudioFileUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.DeleteInboxMessageUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetHomePageUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetInboxMessageUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetMapInfoUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetPublicMessageUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.RemoveInboxFilesUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateInboxMessageUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateMapInfoUseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

/**
 * The class and every method are final, so providers that call these methods always get exactly
 * these constructors. It declares no constructor, so the implicit no-argument one is used.
 */
public final class UserUseCaseFactory {
    /**
     * Arguments go to the constructor unchecked. Because the result comes from new, it is never
     * null, which is why the provider's not-null check always passes for this factory.
     */
    public final UseCase createAudioFileUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new CreateAudioFileUseCase(userRepository, executor, thread);
    }

    /**
     * Each call returns a distinct instance, so two callers only share one
     * DeleteInboxMessageUseCase if something above this factory keeps and reuses it.
     */
    public final UseCase deleteInboxMessageUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new DeleteInboxMessageUseCase(userRepository, executor, thread);
    }

    public final UseCase getHomePageUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new GetHomePageUseCase(userRepository, executor, thread);
    }

    public final UseCase getInboxMessageUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new GetInboxMessageUseCase(userRepository, executor, thread);
    }

    public final UseCase getMapInfoUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new GetMapInfoUseCase(userRepository, executor, thread);
    }

    public final UseCase getPublicMessageUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new GetPublicMessageUseCase(userRepository, executor, thread);
    }

    public final UseCase removeInboxFilesUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new RemoveInboxFilesUseCase(userRepository, executor, thread);
    }

    public final UseCase updateInboxMessageUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new UpdateInboxMessageUseCase(userRepository, executor, thread);
    }

    /**
     * The parameter order, repository, then executor, then post-execution thread, is the same in
     * every method here, and the providers pass their arguments in that order.
     */
    public final UseCase updateMapInfoUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread thread) {
        return new UpdateMapInfoUseCase(userRepository, executor, thread);
    }
}
