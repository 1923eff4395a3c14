/*
 * Fetches a notification through the UseCase base class. buildUseCaseObservable passes the String
 * argument unchanged to userRepository.getNotification, so null or empty text reaches the
 * repository as is.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class GetNotificationUseCase extends UseCase<String> {
  /**
   * Upper-case NAME here, while several sibling use cases use lower-case name.
   */
  public static final String NAME = "GetNotificationUseCase";
  public static final Companion Companion = new Companion();

  @Override
  protected Object buildUseCaseObservable(String requestObject) {
    return userRepository.getNotification(requestObject);
  }

  private final UserRepository userRepository;

  public GetNotificationUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    // Set only after the base constructor has finished.
    this.userRepository = userRepository;
  }

  static public final class Companion {
    private Companion() {
    }
  }
}
