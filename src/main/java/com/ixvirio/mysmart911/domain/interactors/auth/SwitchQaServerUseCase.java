/*
 * Forwards a SwitchQaServerModelData request to AuthenticationRepository.switchQaServer and
 * returns whatever that call yields. The executors given to the constructor go to the UseCase
 * superclass. The only state kept here is the final repository reference, which its getter
 * exposes.
 */
package com.ixvirio.mysmart911.domain.interactors.auth;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;

public final class SwitchQaServerUseCase extends UseCase<SwitchQaServerModelData> {
  /**
   * Identifier string for this use case, declared as lowercase name rather than NAME, so
   * references must use that exact spelling.
   */
  public static final String name = "SwitchQaServerUseCase";
  public static final Companion Companion = new Companion();

  @Override
  protected Object buildUseCaseObservable(SwitchQaServerModelData requestObject) {
    return this.authenticationRepository.switchQaServer(requestObject);
  }

  private final AuthenticationRepository authenticationRepository;

  public SwitchQaServerUseCase(
          AuthenticationRepository authenticationRepository,
          ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread
  ) {
    super(threadExecutor, postExecutionThread);
    this.authenticationRepository = authenticationRepository;
  }

  public final AuthenticationRepository getAuthenticationRepository() {
    return this.authenticationRepository;
  }

  /**
   * Has no members and only a private constructor, so the static Companion field holds its single
   * instance.
   */
  public static final class Companion {
    private Companion() {
    }
  }
}
