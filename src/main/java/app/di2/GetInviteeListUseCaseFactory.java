/*
 * Holds one static hook that asks UseCaseModule for the invitee-list use case and throws
 * NullPointerException if the module returns null. The class is abstract and keeps no fields.
 */
package app.di2;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public abstract class GetInviteeListUseCaseFactory implements javax.inject.Provider {
  public static UseCase provideGetInviteeListUseCase(UseCaseModule instance,
      UserRepository userRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetInviteeListUseCase(userRepository, executor, postExecutionThread));
  }
}
